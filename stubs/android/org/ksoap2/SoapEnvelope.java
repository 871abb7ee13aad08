// Small replacement of ksoap2's SoapEnvelope: holds the SOAP version and the
// outgoing (bodyOut) and parsed incoming (bodyIn) body objects, and writes /
// reads the SOAP 1.1 Envelope and Body framing around them.
package org.ksoap2;

import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapEnvelope {
    /** SOAP 1.1. */
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole request envelope. */
    public void write(Writer w) throws IOException {
        w.write("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD
                + "\" xmlns:c=\"" + ENC + "\" xmlns:v=\"" + ENV + "\">");
        w.write("<v:Header />");
        w.write("<v:Body>");
        writeBody(w);
        w.write("</v:Body></v:Envelope>");
    }

    /** Writes the content of the Body; subclasses serialize bodyOut here. */
    protected void writeBody(Writer w) throws IOException {
        if (bodyOut != null) {
            w.write(escape(String.valueOf(bodyOut)));
        }
    }

    /**
     * Reads a reply envelope from a namespace-aware parser positioned before
     * the document start. Sets bodyIn to a SoapFault when the body holds a
     * fault, otherwise to whatever parseBodyElement makes of the first element.
     */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        bodyIn = null;
        p.nextTag();
        p.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (p.nextTag() == XmlPullParser.START_TAG) {
            if (ENV.equals(p.getNamespace()) && "Body".equals(p.getName())) {
                if (p.nextTag() == XmlPullParser.START_TAG) {
                    if (ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
                        bodyIn = parseFault(p);
                    } else {
                        bodyIn = parseBodyElement(p);
                    }
                    // skip anything else in the Body
                    while (p.nextTag() == XmlPullParser.START_TAG) {
                        skipElement(p);
                    }
                }
                p.require(XmlPullParser.END_TAG, ENV, "Body");
            } else {
                skipElement(p); // Header or unknown element
            }
        }
        p.require(XmlPullParser.END_TAG, ENV, "Envelope");
    }

    /** Reads the body's first element (parser on its start tag, leaves it on its end tag). */
    protected Object parseBodyElement(XmlPullParser p) throws IOException, XmlPullParserException {
        return readText(p);
    }

    private static SoapFault parseFault(XmlPullParser p) throws IOException, XmlPullParserException {
        String code = null;
        String string = null;
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            if ("faultcode".equals(name)) {
                code = readText(p);
            } else if ("faultstring".equals(name)) {
                string = readText(p);
            } else {
                skipElement(p);
            }
        }
        return new SoapFault(code, string);
    }

    /**
     * Returns the text inside the current element (nested elements contribute
     * their text), leaving the parser on the element's end tag.
     */
    protected static String readText(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int ev = p.next();
            if (ev == XmlPullParser.START_TAG) {
                depth++;
            } else if (ev == XmlPullParser.END_TAG) {
                depth--;
            } else if (ev == XmlPullParser.TEXT) {
                sb.append(p.getText());
            } else if (ev == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", p, null);
            }
        }
        return sb.toString();
    }

    /** Skips the current element and its content, leaving the parser on its end tag. */
    protected static void skipElement(XmlPullParser p) throws IOException, XmlPullParserException {
        readText(p);
    }

    /** Escapes text for use in XML content or a double-quoted attribute. */
    public static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
