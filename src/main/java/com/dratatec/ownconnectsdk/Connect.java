/*
 * Sends form-encoded requests and parses each reply body as a JSON array, offering three entry
 * points: requestJsonSync blocks its caller until a worker thread finishes, requestAsync hands the
 * result to an AsyncResponse from an AsyncTask, and requestWithDialog does the same on the stored
 * Activity's UI thread while a ProgressDialog is shown. Each path picks its transport by testing
 * serverUrl. When serverUrl contains primaryDomain or secondaryDomain, the HTTPS branch trusts
 * only the certificate held in certificatePem, which downloadCertificate fetches once and caches.
 * State shared by all paths is the static serverUrl, the two domain strings, certificatePem,
 * context (setContext must fill it before requestWithDialog) and lastResult, and every request
 * body comes from buildQuery.
 */
package com.dratatec.ownconnectsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;

public class Connect {

    /**
     * Only selects the transport and whether pinning applies; the address actually opened is
     * always the url argument passed to each request method. Being public and non-final, it may be
     * reassigned, and later requests see the new value.
     */
    public static String serverUrl = "https://sdk.example/Forum/SDK2/";
    /**
     * Tested as a substring of serverUrl, both to switch on certificate pinning and to pick which
     * certificate address downloadCertificate fetches; it is checked before secondaryDomain there.
     */
    public static String primaryDomain = new String(SDKMethods.buildString(new int[]{2086828775,-1605690915,-614110023,-1492544031,901734294,-1532619618,777969218,828115364,-1312671234,-1569861412,782380537,-969838812,1291401944,216245807},new int[]{17,7,2,11,24,13,24,24,19,2,24,21,22,22}));
    /**
     * Plays the same role as primaryDomain, and downloadCertificate uses it only when serverUrl
     * does not contain primaryDomain.
     */
    public static String secondaryDomain = new String(SDKMethods.buildString(new int[]{-1818690289,2099224966,1456608358,1432009913,34369803,-1329359871,801220909,-1775323455,759643337,1354957971,985896831,-183736059,506722040,715667533},new int[]{15,3,1,2,14,12,11,16,13,12,7,14,16,8}));

    /**
     * Cache of the trusted certificate text. Each pinned request calls isEmpty() on it and, while
     * that is true, calls downloadCertificate. Once filled, it is reused by every later request in
     * the process.
     */
    private static String certificatePem = new String(SDKMethods.buildString(new int[]{},new int[]{}));

    /**
     * Set through setContext. requestWithDialog casts it to Activity, so for that path it must
     * hold an Activity, not another kind of Context.
     */
    static Context context = null;
    /**
     * Written only by requestJsonSync after a reply parses successfully; the two AsyncTask paths
     * never update it.
     */
    static JSONArray lastResult = new JSONArray();

    /**
     * GetData in requestWithDialog reads the context through this accessor to build and show its
     * ProgressDialog and to load the dialog's string resources.
     */
    public static Context getContext(){
        return context;
    }

    /**
     * Runs the request on a new thread and joins it, so the caller blocks until the reply is read
     * or the request fails. It returns the parsed array, or an empty JSONArray when the reply is
     * not a valid JSON array. keys and values are parallel arrays handed to buildQuery.
     */
    public static JSONArray requestJsonSync(String url, String[] keys, String[] values){

        // The only channel from the worker thread back to this method. Thread.join gives the
        // happens-before edge that makes the appended text visible after the join.
        final StringBuilder builder = new StringBuilder();

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {

                // Holds the starting value of the reply text. It is kept if getInputStream returns
                // null and no body is read.
                String responseStr = new String(SDKMethods.buildString(new int[]{662326309},new int[]{6}));

                try {

                    // When serverUrl contains this built marker, a plain HttpURLConnection is
                    // used. Otherwise url is opened and cast to HttpsURLConnection; that cast
                    // throws ClassCastException for a non-HTTPS url, and the catch below handles
                    // it.
                    if(serverUrl.contains(new String(SDKMethods.buildString(new int[]{439994108,-1166613613,-1846578089,-1881950092,-1014057929,-511953353,-170721746},new int[]{22,23,8,7,14,19,12})))){

                        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                        // The request method comes from a built string. setDoOutput(true) below is
                        // required before getOutputStream can be used to send the form body.
                        urlConnection.setRequestMethod(new String(SDKMethods.buildString(new int[]{1643809287,-64511967,1190613861,338405912},new int[]{5,15,8,7})));
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);

                        // Create a new BufferedWriter that uses the defined charset & the OutputStream of the connection
                        // Write the output data to the buufer writer, stack it up and close it
                        BufferedWriter bufferedWriter = new BufferedWriter(
                                new OutputStreamWriter(urlConnection.getOutputStream(),  new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})))
                        );
                        // buildQuery throws if the arrays are null or values is shorter than keys;
                        // any such exception ends in the catch below.
                        bufferedWriter.write(buildQuery(keys, values));
                        bufferedWriter.flush();;
                        // Closing the writer also closes the connection's output stream, which
                        // completes the body before the reply is read.
                        bufferedWriter.close();

                        // getResponseCode sends the request and reads the status line. The connect
                        // call after it finds the connection already open.
                        urlConnection.getResponseCode();
                        urlConnection.connect();

                        // For an HTTP error status, HttpURLConnection.getInputStream throws
                        // IOException instead of returning the error body, so such replies go to
                        // the catch.
                        InputStream in = urlConnection.getInputStream();
                        if(in != null) {
                            // Resets the reply text before reading, so the starting value from
                            // responseStr's declaration is not kept once a stream exists.
                            responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));
                            BufferedInputStream buff = new BufferedInputStream(in);
                            // Reads 1024 bytes at most per call and appends each chunk until read
                            // returns -1. For example, a 2500-byte body arrives as 1024, 1024 and
                            // 452 bytes, and then -1 ends the loop.
                            byte[] bufa = new byte[1024];
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            int len = buff.read(bufa);
                            while(len != -1){
                                bytes.write(bufa, 0, len);
                                len = buff.read(bufa);
                            }
                            // Decodes with the same built charset name that the request body was
                            // written with.
                            responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                            in.close();
                        }
                        } finally {
                            // Runs even when writing or reading throws, so the connection is
                            // released before the exception reaches the outer catch.
                            urlConnection.disconnect();
                        }
                    }else{

                        // HTTPS
                        HttpsURLConnection  urlConnection =   (HttpsURLConnection) new URL(url).openConnection();
                        // Everything up to the matching finally uses this HttpsURLConnection.
                        // Without pinning, it relies on the platform's default trust.
                        try {

                        // Pinning applies only when serverUrl contains one of the two domains. The
                        // factory built inside this block is attached to this single connection,
                        // not installed globally.
                        if(serverUrl.contains(primaryDomain) || serverUrl.contains(secondaryDomain)){
                            // HTTPS//
                            CertificateFactory cf = CertificateFactory.getInstance(new String(SDKMethods.buildString(new int[]{1625544070,-196896939,-207345986,-1978106713,466504781},new int[]{4,7,5,15,14})));


                            // Lazy one-time load. downloadCertificate also assigns certificatePem
                            // itself on success. If the download fails, the value returned here is
                            // whatever it started with, and generateCertificate below then throws
                            // into the outer catch.
                            if(certificatePem.isEmpty()){
                                certificatePem = downloadCertificate();
                                Log.d("CERT", "PRINT CERT SETCERT ");
                            }

                            // getBytes uses the platform default charset, which is enough for
                            // ASCII certificate text. If the text is not a certificate the factory
                            // can parse, generateCertificate throws CertificateException.
                            InputStream caInput = new ByteArrayInputStream(certificatePem.getBytes());
                            Certificate ca;
                            try {
                              ca = cf.generateCertificate(caInput);
                            } finally {
                                caInput.close();
                            }

                            // Create a KeyStore containing our trusted CAs
                            String keyStoreType = KeyStore.getDefaultType();
                            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                            // Loading with null arguments initialises an empty in-memory key
                            // store. setCertificateEntry throws KeyStoreException on a store that
                            // was never loaded.
                            keyStore.load(null, null);
                            // The only entry in the store, so the trust managers built from it
                            // accept just this certificate and chains ending at it.
                            keyStore.setCertificateEntry(new String(SDKMethods.buildString(new int[]{-598938510,-194966219},new int[]{5,16})), ca);

                            // Create a TrustManager that trusts the CAs in our KeyStore
                            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                            // After init, the factory's trust managers check server chains against
                            // keyStore alone, not the system certificates.
                            tmf.init(keyStore);

                            // Create an SSLContext that uses our TrustManager
                            SSLContext context = SSLContext.getInstance(new String(SDKMethods.buildString(new int[]{-2103012508,-1502266192,-1767399238},new int[]{19,23,17})));
                            // Within this block, the local SSLContext named context hides the
                            // static Connect.context field. Null key managers mean no client
                            // certificate is offered, and a null SecureRandom selects the default.
                            context.init(null, tmf.getTrustManagers(), null);

                            // Must be set before getOutputStream or connect, because the TLS
                            // handshake happens when the connection opens.
                            urlConnection.setSSLSocketFactory(context.getSocketFactory());
                        }

                        // END HTTPS //

                        urlConnection.setRequestMethod(new String(SDKMethods.buildString(new int[]{1643809287,-64511967,1190613861,338405912},new int[]{5,15,8,7})));
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);

                        // Create a new BufferedWriter that uses the defined charset & the OutputStream of the connection
                        // Write the output data to the buufer writer, stack it up and close it
                        BufferedWriter bufferedWriter = new BufferedWriter(
                                new OutputStreamWriter(urlConnection.getOutputStream(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})))
                        );
                        // Same body as the plain branch. Calling getOutputStream opens the
                        // connection and performs the handshake with whatever socket factory was
                        // set above.
                        bufferedWriter.write(buildQuery(keys, values));
                        bufferedWriter.flush();;
                        bufferedWriter.close();

                        // Unlike the plain branch, there is no getResponseCode call here.
                        // getInputStream reads the status and throws IOException for an error
                        // status.
                        urlConnection.connect();

                        InputStream in = urlConnection.getInputStream();
                        if (in != null) {
                            responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));
                            BufferedInputStream buff = new BufferedInputStream(in);
                            // Same chunked read as the plain branch: 1024-byte reads collected
                            // into bytes until read returns -1.
                            byte[] bufa = new byte[1024];
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            int len = buff.read(bufa);
                            while (len != -1) {
                                bytes.write(bufa, 0, len);
                                len = buff.read(bufa);
                            }
                            // Decodes the whole body at once, so multi-byte characters split
                            // across chunk boundaries are rebuilt intact.
                            responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                            in.close();
                        }
                        } finally {
                            // Releases the HTTPS connection whether or not reading succeeded.
                            urlConnection.disconnect();
                        }
                        // END HTTPS //

                    }
                }catch (Exception atryc){
                    // Catches every failure from either branch, such as a malformed url, a failed
                    // cast, a certificate or key store error, or an I/O error. The reply text is
                    // replaced by a built fallback string, and the exception listener, if
                    // SDKMethods has an instance with one, gets onConnectionError.
                    atryc.printStackTrace();
                    responseStr = new String(SDKMethods.buildString(new int[]{-1376144348,-48666335,503871843,547407465,225806558},new int[]{23,14,22,9,18}));
                    if(SDKMethods.getInstance() != null && SDKMethods.getInstance().getExcListener() != null){
                        SDKMethods.getInstance().getExcListener().onConnectionError();
                    }
                }

                // Runs on both the success path and the failure path, so the builder always holds
                // exactly one reply string when the thread ends.
                builder.append(responseStr);
            }
        });

        // The request runs on this separate thread, and join below makes the call synchronous for
        // the caller.
        th.start();

        try {
            th.join();
        } catch (InterruptedException e) {
            // On interruption the stack trace is printed and parsing continues with whatever the
            // builder holds at that moment.
            e.printStackTrace();
        }

        // Starts as an empty array, so a reply that fails to parse, including the failure fallback
        // text if it is not a JSON array, returns an empty array rather than null.
        JSONArray result = new JSONArray();
        try {
            result = new JSONArray(builder.toString());
            // Only a successful parse replaces lastResult; a failed parse leaves the previous
            // value in place.
            lastResult = result;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Needs context to be a non-null Activity. The task is created and started inside
     * runOnUiThread because AsyncTask must be executed, and ProgressDialog shown, on the main
     * thread. The listener gets the parsed array, or an empty one, in onPostExecute. When context
     * is null, the request is not sent and onError is raised.
     */
    public static void requestWithDialog(AsyncResponse listener, final String url, final String[] keys, final String[] values) {
        if (context != null){
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Declared inside run, so each call to requestWithDialog builds its own task
                    // instance with its own dialog.
                    class GetData extends AsyncTask<String, Void, JSONArray> {
                        /**
                         * Created when the task is constructed, so it is normally non-null when
                         * onPreExecute runs. onPreExecute then replaces it with the dialog
                         * returned by ProgressDialog.show.
                         */
                        private ProgressDialog progressDialog = new ProgressDialog(Connect.getContext());

                        public AsyncResponse listener = null;
                        String url;
                        String[] keys;
                        String[] values;

                        /**
                         * Keeps the request arguments in fields; doInBackground ignores its
                         * varargs parameter and reads these fields instead.
                         */
                        public GetData(AsyncResponse listener, String url, String[] keys, String[]values){
                            this.listener = listener;
                            this.url = url;
                            this.keys = keys;
                            this.values = values;
                        }

                        /**
                         * Runs on the AsyncTask worker thread and performs the same request,
                         * transport choice and pinning as requestJsonSync, but returns the parsed
                         * array instead of storing it in lastResult.
                         */
                        @Override
                        protected JSONArray doInBackground(String... strings) {

                            final StringBuilder builder = new StringBuilder();

                            // Stays an empty array if the reply fails to parse, so onPostExecute
                            // never receives null from this method.
                            JSONArray finalJson = new JSONArray();

                            String responseStr = new String(SDKMethods.buildString(new int[]{662326309},new int[]{6}));

                            try {

                                // Same marker test on serverUrl as requestJsonSync: a plain
                                // connection when it matches, otherwise a cast to
                                // HttpsURLConnection.
                                if(serverUrl.contains(new String(SDKMethods.buildString(new int[]{439994108,-1166613613,-1846578089,-1881950092,-1014057929,-511953353,-170721746},new int[]{22,23,8,7,14,19,12})))){
                                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                                    try {
                                    urlConnection.setRequestMethod(new String(SDKMethods.buildString(new int[]{1643809287,-64511967,1190613861,338405912},new int[]{5,15,8,7})));
                                    urlConnection.setDoInput(true);
                                    urlConnection.setDoOutput(true);

                                    // Create a new BufferedWriter that uses the defined charset & the OutputStream of the connection
                                    // Write the output data to the buufer writer, stack it up and close it
                                    BufferedWriter bufferedWriter = new BufferedWriter(
                                            new OutputStreamWriter(urlConnection.getOutputStream(),  new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})))
                                    );
                                    bufferedWriter.write(buildQuery(keys, values));
                                    bufferedWriter.flush();;
                                    bufferedWriter.close();

                                    // getResponseCode sends the request and reads the status
                                    // before the body is read from getInputStream.
                                    urlConnection.getResponseCode();
                                    urlConnection.connect();

                                    InputStream in = urlConnection.getInputStream();
                                    if(in != null) {
                                        responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));
                                        BufferedInputStream buff = new BufferedInputStream(in);
                                        byte[] bufa = new byte[1024];
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        int len = buff.read(bufa);
                                        while(len != -1){
                                            bytes.write(bufa, 0, len);
                                            len = buff.read(bufa);
                                        }
                                        responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                                        in.close();
                                    }
                                    } finally {
                                        urlConnection.disconnect();
                                    }
                                }else{

                                    // HTTPS
                                    HttpsURLConnection    urlConnection =   (HttpsURLConnection) new URL(url).openConnection();
                                    try {

                                    // Pinning is limited to the two domains. The shared
                                    // certificatePem cache below is the same one that
                                    // requestJsonSync and requestAsync use.
                                    if(serverUrl.contains(primaryDomain) || serverUrl.contains(secondaryDomain)){
                                        // HTTPS//
                                        CertificateFactory cf = CertificateFactory.getInstance(new String(SDKMethods.buildString(new int[]{1625544070,-196896939,-207345986,-1978106713,466504781},new int[]{4,7,5,15,14})));


                                        // Only the first pinned request, or a request after a
                                        // failed download, calls downloadCertificate; this happens
                                        // on the worker thread.
                                        if(certificatePem.isEmpty()){
                                            certificatePem = downloadCertificate();
                                            Log.d("CERT", "PRINT CERT SETCERT ");
                                        }

                                        InputStream caInput = new ByteArrayInputStream(certificatePem.getBytes());
                                        Certificate ca;
                                        try {
                                            ca = cf.generateCertificate(caInput);
                                        } finally {
                                            caInput.close();
                                        }

                                        // Create a KeyStore containing our trusted CAs
                                        String keyStoreType = KeyStore.getDefaultType();
                                        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                                        keyStore.load(null, null);
                                        // The sole trusted entry; the alias comes from a built
                                        // string.
                                        keyStore.setCertificateEntry(new String(SDKMethods.buildString(new int[]{-598938510,-194966219},new int[]{5,16})), ca);

                                        // Create a TrustManager that trusts the CAs in our KeyStore
                                        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                                        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                                        tmf.init(keyStore);

                                        // Create an SSLContext that uses our TrustManager
                                        SSLContext context = SSLContext.getInstance(new String(SDKMethods.buildString(new int[]{-2103012508,-1502266192,-1767399238},new int[]{19,23,17})));
                                        // The local name context hides Connect.context only inside
                                        // this block. The dialog code later in the task still
                                        // reads the static field.
                                        context.init(null, tmf.getTrustManagers(), null);

                                        // Attached before getOutputStream opens the connection, so
                                        // the handshake uses the pinned trust managers.
                                        urlConnection.setSSLSocketFactory(context.getSocketFactory());
                                    }
                                    // END HTTPS //

                                    urlConnection.setRequestMethod(new String(SDKMethods.buildString(new int[]{1643809287,-64511967,1190613861,338405912},new int[]{5,15,8,7})));
                                    urlConnection.setDoInput(true);
                                    urlConnection.setDoOutput(true);

                                    // Create a new BufferedWriter that uses the defined charset & the OutputStream of the connection
                                    // Write the output data to the buufer writer, stack it up and close it
                                    BufferedWriter bufferedWriter = new BufferedWriter(
                                            new OutputStreamWriter(urlConnection.getOutputStream(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})))
                                    );
                                    bufferedWriter.write(buildQuery(keys,values));
                                    bufferedWriter.flush();;
                                    bufferedWriter.close();

                                    // The connection is already open after getOutputStream, so
                                    // this call finds the connection established. The response is
                                    // read through getInputStream.
                                    urlConnection.connect();


                                    InputStream in = urlConnection.getInputStream();
                                    if(in != null) {
                                        responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));

                                        BufferedInputStream buff = new BufferedInputStream(in);
                                        byte[] bufa = new byte[1024];
                                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                        int len = buff.read(bufa);
                                        while(len != -1){
                                            bytes.write(bufa, 0, len);
                                            len = buff.read(bufa);
                                        }
                                        responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                                        in.close();
                                    }
                                    } finally {
                                        urlConnection.disconnect();
                                    }
                                }

                            }catch (Exception c){
                                // Covers any failure in either branch. The fallback reply text is
                                // then parsed below, and the exception listener is told through
                                // onConnectionError when one is registered.
                                c.printStackTrace();
                                responseStr = new String(SDKMethods.buildString(new int[]{-1376144348,-48666335,503871843,547407465,225806558},new int[]{23,14,22,9,18}));
                                if(SDKMethods.getInstance() != null && SDKMethods.getInstance().getExcListener() != null){
                                    SDKMethods.getInstance().getExcListener().onConnectionError();
                                }

                            }


                            builder.append(responseStr);

                            try {
                                // A JSONException leaves finalJson as the empty array created
                                // above.
                                finalJson = new JSONArray(builder.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            return finalJson;
                        }

                        /**
                         * Runs on the main thread after doInBackground. The listener is called
                         * before the dialog is dismissed. A JSONException thrown by the listener
                         * is caught and printed, so the dialog cleanup still runs.
                         */
                        @Override
                        protected void onPostExecute(JSONArray s) {
                            super.onPostExecute(s);

                            try {
                                listener.onResponse(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // When the Activity held in the static context is finishing, the
                            // dialog is dismissed only if it is showing. Errors are swallowed, the
                            // reference is cleared, and the method returns early.
                            if (((Activity)context).isFinishing()) {
                                try {
                                    if(progressDialog != null && progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                    }
                                }catch(Exception exe) {
                                }finally{
                                    progressDialog = null;
                                }
                                return;
                            }

                            // Normal case: dismiss a showing dialog. The finally block clears the
                            // reference even when dismiss throws.
                            try {
                                if (!((Activity)context).isFinishing()) {
                                    if(progressDialog != null && progressDialog.isShowing()){
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            }catch(Exception exe) {
                            }finally{
                                progressDialog = null;
                            }
                        }

                        /**
                         * Runs on the main thread before the background work starts, and shows an
                         * indeterminate dialog whose title and message come from R.string.x and
                         * R.string.w.
                         */
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();

                            // progressDialog is normally still the instance from the field
                            // initialiser, so this branch runs. If the Activity is finishing, no
                            // dialog is shown, and onPostExecute's isShowing check then skips the
                            // dismiss.
                            if (progressDialog != null && !((Activity)context).isFinishing()) {
                                progressDialog = ProgressDialog.show(Connect.getContext(), Connect.getContext().getResources().getString(R.string.x), Connect.getContext().getResources().getString(R.string.w), true);
                            } else {
                                // Reached only when progressDialog is null or the Activity is
                                // finishing. A fresh dialog object is made, and it is shown only
                                // if the Activity is not finishing.
                                if(progressDialog == null) {
                                    progressDialog = new ProgressDialog(Connect.getContext());
                                }
                                if (!((Activity)context).isFinishing()) {
                                    progressDialog = ProgressDialog.show(Connect.getContext(), Connect.getContext().getResources().getString(R.string.x), Connect.getContext().getResources().getString(R.string.w), true);
                                }
                            }
                        }
                    }

                    // execute passes no arguments, because GetData reads its request from the
                    // fields set by the constructor.
                    GetData gd = new GetData(listener, url, keys, values);
                    gd.execute();
                }

            });
        }else {
            // Without a context there is no Activity for the UI thread or the dialog, so the
            // request is dropped and the exception listener's onError gets a built message.
            if(SDKMethods.getInstance().getExcListener() != null) SDKMethods.getInstance().getExcListener().onError(new String(SDKMethods.buildString(new int[]{425997837,298007602,-1312292519,671912056},new int[]{22,7,23,14})));
        }
    }
    /**
     * Same request as requestWithDialog but with no dialog and no use of context. AsyncTask
     * requires execute to be called on the main thread, and this method does not post there
     * itself, so it must be called from that thread.
     */
    public static void requestAsync(AsyncResponse listener, final String url, final String[] keys, final String[] values) {
        class GetData extends AsyncTask<String, Void, JSONArray> {
            public AsyncResponse listener = null;
            String url;
            String[] keys;
            String[] values;

            public GetData(AsyncResponse listener, String url, String[] keys, String[]values){
                this.listener = listener;
                this.url = url;
                this.keys = keys;
                this.values = values;
            }

            /**
             * Worker-thread body. It shares the transport choice, pinning, certificate cache and
             * fallback handling with the other two entry points.
             */
            @Override
            protected JSONArray doInBackground(String... strings) {

                final StringBuilder builder = new StringBuilder();

                JSONArray finalJson = new JSONArray();

                // Starting reply text; it is kept only when getInputStream returns null.
                String responseStr = new String(SDKMethods.buildString(new int[]{662326309},new int[]{6}));

                try {

                    // Plain connection when serverUrl contains the built marker; otherwise url
                    // must be an HTTPS address for the cast below to succeed.
                    if(serverUrl.contains(new String(SDKMethods.buildString(new int[]{439994108,-1166613613,-1846578089,-1881950092,-1014057929,-511953353,-170721746},new int[]{22,23,8,7,14,19,12})))){
                        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                        try {
                        urlConnection.setRequestMethod(new String(SDKMethods.buildString(new int[]{1643809287,-64511967,1190613861,338405912},new int[]{5,15,8,7})));
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);

                        // Create a new BufferedWriter that uses the defined charset & the OutputStream of the connection
                        // Write the output data to the buufer writer, stack it up and close it
                        BufferedWriter bufferedWriter = new BufferedWriter(
                                new OutputStreamWriter(urlConnection.getOutputStream(),  new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})))
                        );
                        bufferedWriter.write(buildQuery(keys, values));
                        bufferedWriter.flush();;
                        bufferedWriter.close();

                        // Sends the request and reads the status. The connect call after it finds
                        // the connection already open.
                        urlConnection.getResponseCode();
                        urlConnection.connect();

                        InputStream in = urlConnection.getInputStream();
                        if(in != null) {
                            responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));
                            BufferedInputStream buff = new BufferedInputStream(in);
                            byte[] bufa = new byte[1024];
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            int len = buff.read(bufa);
                            while(len != -1){
                                bytes.write(bufa, 0, len);
                                len = buff.read(bufa);
                            }
                            responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                            in.close();
                        }
                        } finally {
                            urlConnection.disconnect();
                        }
                    }else{

                        // HTTPS
                        HttpsURLConnection    urlConnection =   (HttpsURLConnection) new URL(url).openConnection();
                        try {

                        // Pinning decision, based on serverUrl and not on the url being requested.
                        if(serverUrl.contains(primaryDomain) || serverUrl.contains(secondaryDomain)){
                            // HTTPS//
                            CertificateFactory cf = CertificateFactory.getInstance(new String(SDKMethods.buildString(new int[]{1625544070,-196896939,-207345986,-1978106713,466504781},new int[]{4,7,5,15,14})));


                            // Fills the shared cache on first use. A failed download leaves text
                            // that generateCertificate cannot parse, which ends in the catch.
                            if(certificatePem.isEmpty()){
                                certificatePem = downloadCertificate();
                                Log.d("CERT", "PRINT CERT SETCERT ");
                            }

                            InputStream caInput = new ByteArrayInputStream(certificatePem.getBytes());
                            Certificate ca;
                            try {
                                ca = cf.generateCertificate(caInput);
                            } finally {
                                caInput.close();
                            }

                            // Create a KeyStore containing our trusted CAs
                            String keyStoreType = KeyStore.getDefaultType();
                            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                            // An empty key store must be loaded before it can take the single
                            // trusted entry.
                            keyStore.load(null, null);
                            keyStore.setCertificateEntry(new String(SDKMethods.buildString(new int[]{-598938510,-194966219},new int[]{5,16})), ca);

                            // Create a TrustManager that trusts the CAs in our KeyStore
                            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                            tmf.init(keyStore);

                            // Create an SSLContext that uses our TrustManager
                            SSLContext context = SSLContext.getInstance(new String(SDKMethods.buildString(new int[]{-2103012508,-1502266192,-1767399238},new int[]{19,23,17})));
                            context.init(null, tmf.getTrustManagers(), null);

                            // Must be attached before getOutputStream opens the connection,
                            // because the handshake happens at that point.
                            urlConnection.setSSLSocketFactory(context.getSocketFactory());
                        }
                        // END HTTPS //

                        urlConnection.setRequestMethod(new String(SDKMethods.buildString(new int[]{1643809287,-64511967,1190613861,338405912},new int[]{5,15,8,7})));
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);

                        // Create a new BufferedWriter that uses the defined charset & the OutputStream of the connection
                        // Write the output data to the buufer writer, stack it up and close it
                        BufferedWriter bufferedWriter = new BufferedWriter(
                                new OutputStreamWriter(urlConnection.getOutputStream(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})))
                        );
                        // keys and values are paired by index in buildQuery; a shorter values
                        // array throws and lands in the catch.
                        bufferedWriter.write(buildQuery(keys,values));
                        bufferedWriter.flush();;
                        bufferedWriter.close();

                        urlConnection.connect();


                        InputStream in = urlConnection.getInputStream();
                        if(in != null) {
                            responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));

                            BufferedInputStream buff = new BufferedInputStream(in);
                            byte[] bufa = new byte[1024];
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // Chunked read: each call returns up to 1024 bytes, and -1 marks the
                            // end of the body.
                            int len = buff.read(bufa);
                            while(len != -1){
                                bytes.write(bufa, 0, len);
                                len = buff.read(bufa);
                            }
                            responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                            in.close();
                        }
                        } finally {
                            urlConnection.disconnect();
                        }
                    }

                }catch (Exception c){
                    // Any failure swaps in the built fallback reply text and notifies
                    // onConnectionError when a listener is registered.
                    c.printStackTrace();
                    responseStr = new String(SDKMethods.buildString(new int[]{-1376144348,-48666335,503871843,547407465,225806558},new int[]{23,14,22,9,18}));

                    if(SDKMethods.getInstance() != null && SDKMethods.getInstance().getExcListener() != null){
                        SDKMethods.getInstance().getExcListener().onConnectionError();
                    }

                }

                builder.append(responseStr);

                try {
                    // An unparseable reply leaves finalJson as the empty array created above.
                    finalJson = new JSONArray(builder.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return finalJson;
            }
            /**
             * Delivers the result on the main thread. A JSONException from the listener is caught
             * and printed.
             */
            @Override
            protected void onPostExecute(JSONArray s) {
                super.onPostExecute(s);
                try {
                    listener.onResponse(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute() {
                // No dialog and no other setup; only the base implementation runs.
                super.onPreExecute();
            }
        }

        // A new task per call, executed with no arguments because its request is held in fields.
        GetData gd = new GetData(listener, url, keys, values);
        gd.execute();


    }

    // Builds a URL-encoded form body from the key/value pairs
    private static String buildQuery(String[] keys, String[] values) throws UnsupportedEncodingException {
        // Produces key=value pairs joined by separators, with each key and value URL-encoded using
        // the built charset name. An empty keys array gives an empty string.
        StringBuilder result = new StringBuilder();
        // Skips the separator before the first pair only. For keys {"user","q"} and values
        // {"ann","a b"}, the result is user, joiner, ann, separator, q, joiner, a+b, because
        // URLEncoder writes a space as a plus sign.
        boolean first = true;

        // Iterates by keys.length. Extra values are ignored, and a shorter values array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keys.length; i++) {
            if(first) first = false;
            else  result.append(new String(SDKMethods.buildString(new int[]{-215850244},new int[]{12})));
                // These three appends run for every pair, not just under the else above.
                // URLEncoder.encode throws NullPointerException for a null key or value.
                result.append(URLEncoder.encode(keys[i], new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24}))));
                // The built joiner placed between each encoded key and its encoded value.
                result.append(new String(SDKMethods.buildString(new int[]{1468693012},new int[]{9})));
                result.append(URLEncoder.encode(values[i], new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24}))));
        }

        // The caller writes this string as the entire request body.
        return result.toString();
    }


    /**
     * Chooses the certificate address from whichever domain serverUrl contains, checking
     * primaryDomain first, then reads that address in full and stores the text in certificatePem.
     * It returns the text read, or its starting responseStr value when no address is chosen or the
     * download fails.
     */
    private static String downloadCertificate(){

        String responseStr = new String(SDKMethods.buildString(new int[]{},new int[]{}));

        String certUrl = new String(SDKMethods.buildString(new int[]{},new int[]{}));

        // If serverUrl contains both domains, primaryDomain wins.
        if(serverUrl.contains(primaryDomain)){
            certUrl = new String(SDKMethods.buildString(new int[]{-1268196835,339875661,329602361,2128020797,279564747,-1825594066,-1470720125,207579778,2081218014,956348617,491552853,-851407931,-435684586,1632682357,-392755659,-159380367,1116999141,1415886990,-1785869214,828795395,-617768551,1385687444,-1905072245,543750957,-1271313770,-481792550,-335128490,-325277131,731344354,1664503615,-1779087574,1372837395},new int[]{6,4,19,12,11,16,7,22,14,10,14,22,21,3,5,1,6,10,6,13,3,15,9,3,15,2,12,14,15,24,4,18}));
        }else if(serverUrl.contains(secondaryDomain)){
            certUrl = new String(SDKMethods.buildString(new int[]{2122162264,433929272,1021860325,-1375436842,1863742637,1769570444,-1623579146,-651093632,-1740699186,1448347855,415619332,1206269861,-808504206,113064199,-1953113675,1506480113,-1944677857,-291187526,-734959064,644188063,142777384,1690087806,368745516,1071156290,-1619890514,-434175000,927148294,1415356160,739015328,-1667829762,-1995556241},new int[]{10,14,17,21,9,19,5,16,23,2,13,13,1,21,22,19,22,2,16,21,7,18,6,6,8,20,20,17,13,22,7}));
        }

        // No download happens unless one of the two branches above assigned certUrl.
        if(!certUrl.isEmpty()){
            try {
                // Uses a plain URLConnection with its default settings; no socket factory from
                // this class applies to this fetch.
                InputStream in = new URL(certUrl).openConnection().getInputStream();
                try {
                BufferedInputStream buff = new BufferedInputStream(in);
                byte[] bufa = new byte[1024];
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads 1024-byte chunks until -1, the same loop used for request replies.
                int len = buff.read(bufa);
                while(len != -1){
                    bytes.write(bufa, 0, len);
                    len = buff.read(bufa);
                }
                // responseStr is assigned only after the whole body has been read, so a failure
                // mid-read leaves its starting value.
                responseStr = new String(bytes.toByteArray(), new String(SDKMethods.buildString(new int[]{1979789654,1032866451,-12005654,1669548904,944755793},new int[]{2,5,13,6,24})));
                } finally {
                    // Closing the underlying stream in finally also covers a failure inside the
                    // read loop.
                    in.close();
                }

                // Callers also assign the returned text to certificatePem, so both writes store
                // the same string.
                certificatePem = responseStr;
            }catch(Exception exe){
                // On failure the stack trace is printed, certificatePem keeps its old value, and
                // the method returns the starting responseStr.
                exe.printStackTrace();
            }
        }

        return responseStr;
    }

    /**
     * Must be given an Activity before requestWithDialog is called. It replaces the context seen
     * by all later calls and by any running dialog task, which reads the field again in
     * onPostExecute.
     */
    public static void setContext(Context ctx){
        context = ctx;
    }

}
