// Small replacement of ksoap2's SoapSerializationEnvelope: serializes a
// SoapObject request (its properties as child elements) and turns the reply's
// response element into a SoapObject whose properties hold SoapPrimitives.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.Writer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /**
     * .NET style: the method element declares its namespace as the default
     * namespace, so the parameter elements inherit it.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first child of the response element, as a SoapPrimitive (null when
     * the response element has no child). Throws the fault the server sent.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject response = (SoapObject) bodyIn;
        if (response.getPropertyCount() == 0) {
            return null;
        }
        return response.getProperties().get(0).getValue();
    }

    @Override
    protected void writeBody(Writer w) throws IOException {
        if (!(bodyOut instanceof SoapObject)) {
            super.writeBody(w);
            return;
        }
        SoapObject obj = (SoapObject) bodyOut;
        String ns = obj.getNamespace() == null ? "" : obj.getNamespace();
        String tag = dotNet || ns.isEmpty() ? obj.getName() : "n0:" + obj.getName();
        w.write("<" + tag);
        if (dotNet) {
            w.write(" xmlns=\"" + escape(ns) + "\"");
        } else if (!ns.isEmpty()) {
            w.write(" xmlns:n0=\"" + escape(ns) + "\"");
        }
        w.write(">");
        for (PropertyInfo pi : obj.getProperties()) {
            String name = pi.getName();
            Object value = pi.getValue();
            if (value == null) {
                w.write("<" + name + " i:nil=\"true\" />");
            } else {
                w.write("<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">");
            }
        }
        w.write("</" + tag + ">");
    }

    @Override
    protected Object parseBodyElement(XmlPullParser p) throws IOException, XmlPullParserException {
        SoapObject response = new SoapObject(p.getNamespace(), p.getName());
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
            String text = readText(p);
            PropertyInfo pi = new PropertyInfo();
            pi.setName(name);
            pi.setValue(nil ? null : new SoapPrimitive(text));
            response.addProperty(pi);
        }
        return response;
    }
}
