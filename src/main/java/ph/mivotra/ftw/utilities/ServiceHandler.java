package ph.mivotra.ftw.utilities;

import com.belrifen.dev.utilities.Utilities;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests for the feeds. Call it off the main thread.
 */
public class ServiceHandler {

    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * Returns the response body, or null when the request fails or the status is not 2xx.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == POST ? "POST" : "GET");
            int status = connection.getResponseCode();
            if (status < 200 || status > 299)
                return null;
            return Utilities.readBufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
