/*
 * Fetches a directions response as XML and turns it into a list of map points. fetchDocument
 * builds the URL from AppState.strings and string resources, posts it and parses the body into a
 * DOM Document; parseRoutePoints then walks each step element, adding its start point, the points
 * decoded from its encoded polyline, and its end point, in that order. Failures are absorbed:
 * fetchDocument yields null and parseRoutePoints keeps the points gathered so far.
 */
package app.helper;

import android.content.Context;

import com.ralnevo.brown.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DirectionsHelper {
    /**
     * Used only to read string resources for URL parts and XML tag names.
     */
    public Context context;

    public DirectionsHelper(Context context) {
        this.context=context;
    }

    public Document fetchDocument(LatLng from, LatLng to) {
        // Requires AppState.strings to hold at least two entries; coordinates are appended with
        // Java's default double formatting, comma separated.
        String url = AppState.strings[0] + AppState.strings[1] + context.getString(R.string.googleapis2) + from.latitude + ","
                + from.longitude + context.getString(R.string.googleapis3) +to.latitude + "," + to.longitude
                + context.getString(R.string.googleapis4)
                + context.getString(R.string.map_lang);
       
        HttpClient httpClient = new DefaultHttpClient();
        InputStream inputStream = null;
        try {
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(url);
            
            // Runs synchronously and blocks the calling thread until the response arrives.
            HttpResponse response = httpClient.execute(httpPost, localContext);
            inputStream = response.getEntity().getContent();
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            try {
                // Together with disabling entity expansion below, rejecting DOCTYPE declarations
                // keeps the parser from pulling in declared entities; a parser lacking the feature
                // carries on without it.
                documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document doc = documentBuilder.parse(inputStream);
            return doc;
        } catch (Exception e) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
            // Runs in every outcome after the stream is closed; the client is created per call, so
            // nothing is reused between fetches.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    public ArrayList<LatLng> parseRoutePoints(Document doc) {
        ArrayList<LatLng> routePoints = new ArrayList<LatLng>();
        
        try {
            // A null doc throws here and the catch returns an empty list.
            NodeList nl1 = doc.getElementsByTagName(context.getString(R.string.step));
            if (nl1.getLength() > 0) {
                for (int i = 0; i < nl1.getLength(); i++) {
                    Node node1 = nl1.item(i);
                    NodeList nl2 = node1.getChildNodes();
                    // indexOfNode returns -1 for a missing child, item(-1) yields null, and the
                    // next call throws, ending the loop with the points gathered so far.
                    Node locationNode = nl2.item(indexOfNode(nl2,context.getString(R.string.start_location)));
                    NodeList nl3 = locationNode.getChildNodes();
                    Node latNode = nl3.item(indexOfNode(nl3,  context.getString(R.string.lat)));
                    double lat = Double.parseDouble(latNode.getTextContent());
                    Node lngNode = nl3.item(indexOfNode(nl3,  context.getString(R.string.lng)));
                    double lng = Double.parseDouble(lngNode.getTextContent());
                    routePoints.add(new LatLng(lat, lng));

                    locationNode = nl2.item(indexOfNode(nl2, context.getString(R.string.polyline)));
                    nl3 = locationNode.getChildNodes();
                    Node pointsNode = nl3.item(indexOfNode(nl3,  context.getString(R.string.points)));
                    ArrayList<LatLng> path = decodePolyLine(pointsNode
                            .getTextContent());
                    
                    if (path.size() > 0) {
                        for (int l = 0; l < path.size(); l++)
                        {
                        	double latPath=path.get(l).latitude;
                        	double lngPath=path.get(l).longitude;
                        	
                            routePoints.add(new LatLng(latPath,lngPath));
                        }
                    }

                    locationNode = nl2.item(indexOfNode(nl2, context.getString(R.string.end_location)));
                    nl3 = locationNode.getChildNodes();
                    latNode = nl3.item(indexOfNode(nl3,  context.getString(R.string.lat)));
                    lat = Double.parseDouble(latNode.getTextContent());
                    lngNode = nl3.item(indexOfNode(nl3, context.getString(R.string.lng)));
                    lng = Double.parseDouble(lngNode.getTextContent());
                    routePoints.add(new LatLng(lat, lng));
                }
            }
        } catch (Exception e) {

        }
        
        return routePoints;
    }

    // Decodes an encoded polyline; on malformed input the points decoded so far are kept.
    private ArrayList<LatLng> decodePolyLine(final String poly) {
        int len = poly.length();
        int index = 0;
        ArrayList<LatLng> decoded = new ArrayList<LatLng>();
        int lat = 0;
        int lng = 0;

        try {
            while (index < len) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // After subtracting 63 each character carries 5 data bits plus a continuation
                    // flag (0x20), and chunks are joined least significant first; for example 'A'
                    // gives b = 2 with no flag, so result = 2.
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign: result 2 decodes to 1, result 1 to ~0 = -1,
                // result 3 to ~1 = -2.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                // Each value is a delta from the previous point, so lat and lng accumulate along
                // the whole string.
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;

                // Coordinates are integers scaled by 100000, five decimal places; an accumulated
                // lat of 3850000 becomes 38.5.
                LatLng p = new LatLng((double) lat / 100000d, (double) lng / 100000d);
                decoded.add(p);
            }
        } catch (Exception e) {

        }
        
        return decoded;
    }

    /**
     * Returns the index of the first child whose node name equals tag, or -1 when none matches or
     * the list fails; text nodes count toward the index, so it is only valid for this same list.
     */
    public final int indexOfNode(NodeList list,String tag){
    	try {
    		for(int matchIndex=0;matchIndex<list.getLength();matchIndex++){
            	if(list.item(matchIndex).getNodeName().equals(tag)){
            		return matchIndex;
            	}
            }
		} catch (Exception e) {		
		}
    	
    	return -1;
    }
}
