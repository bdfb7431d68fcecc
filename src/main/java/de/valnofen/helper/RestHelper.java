/*
 * Sends a JSON body by HTTP POST and returns the response body as a string. Failures are not
 * thrown: each one becomes a message string built by JsonHelper.getMessageFor. Callers therefore
 * always get a string back and must read its content to tell a reply from an error.
 */
package de.valnofen.helper;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Scanner;

/**
 * Helper class for rest requests
 */
public class RestHelper {
    public static String post(String url_, String data) {
        String out = "";
        URL url;
        try {
            url = new URL(url_);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            // The writer uses the platform default charset, and closing it flushes the body before
            // the response code is read.
            PrintWriter writer = new PrintWriter(conn.getOutputStream());
            writer.print(data);
            writer.close();

            // Only status 500 gets the fixed server-side message. Any other code reaches the
            // default branch, where getInputStream throws IOException for error statuses such as
            // 404, so those end in the IOException handler.
            switch (conn.getResponseCode()) {
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    out = JsonHelper.getMessageFor("Une erreur est survenue cot\u00e9 serveur.");
                    break;
                default:
                    StringBuilder builder = new StringBuilder();
                    Scanner scanner = new Scanner(conn.getInputStream());
                    while (scanner.hasNextLine()) {
                        // Lines are concatenated without separators, so newlines in the body are
                        // lost.
                        builder.append(scanner.nextLine());
                    }
                    scanner.close();
                    out = builder.toString();
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            // These three handlers must stay before the IOException handler because they are its
            // subclasses.
            Log.e("UnsupportedEncoding", e.getMessage());
            out = JsonHelper.getMessageFor(String.format("Une erreur est survenue\nUnsupportedEncoding\n%s", e.getMessage()));
        } catch (MalformedURLException e) {
            Log.e("MalformedURL", e.getMessage());
            out = JsonHelper.getMessageFor(String.format("Une erreur est survenue\nMalformedURL\n%s", e.getMessage()));
        } catch (ProtocolException e) {
            Log.e("ProtocolException", e.getMessage());
            out = JsonHelper.getMessageFor(String.format("Une erreur est survenue\nProtocolException\n%s", e.getMessage()));
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
            out = JsonHelper.getMessageFor(String.format("Une erreur est survenue\nIOException\n%s", e.getMessage()));
        }
        return out;
    }
}
