// Small replacement of ksoap2's HttpTransportSE: posts a SOAP 1.1 envelope to a
// URL with HttpURLConnection and parses the reply into envelope.bodyIn.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private static final int TIMEOUT_MS = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope)
            throws IOException, XmlPullParserException {
        envelope.bodyIn = null;

        ByteArrayOutputStream request = new ByteArrayOutputStream();
        Writer w = new OutputStreamWriter(request, StandardCharsets.UTF_8);
        envelope.write(w);
        w.flush();
        byte[] body = request.toByteArray();

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        byte[] reply;
        int status;
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("User-Agent", "ksoap2-replacement");
            conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }

            status = conn.getResponseCode();
            InputStream in;
            if (status == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
            } else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                in = conn.getErrorStream();
                if (in == null) {
                    throw new IOException("HTTP request failed, HTTP status: " + status);
                }
            } else {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            try (InputStream is = in) {
                reply = is.readAllBytes();
            }
        } finally {
            conn.disconnect();
        }

        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new ByteArrayInputStream(reply), null);
        envelope.parse(parser);

        if (status != HttpURLConnection.HTTP_OK && !(envelope.bodyIn instanceof SoapFault)) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
    }
}
