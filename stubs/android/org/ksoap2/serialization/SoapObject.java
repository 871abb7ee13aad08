// Small replacement of ksoap2's SoapObject: a SOAP method element (namespace
// and name) with its properties kept in the order they were added.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public List<PropertyInfo> getProperties() {
        return Collections.unmodifiableList(properties);
    }

    public int getPropertyCount() {
        return properties.size();
    }
}
