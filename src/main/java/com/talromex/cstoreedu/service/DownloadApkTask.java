/*
 * Downloads one file over HTTP on a background thread and reports to a DownloadApkProcessor.
 * execute takes the URL, then the local path. doInBackground streams the body to that path,
 * publishing byte counts that onProgressUpdate forwards, and returns a map holding the URL, the
 * path and a state flag. onPostExecute reads that map on the UI thread and calls
 * onDownloadCompleted or onDownloadFailed. The processor must be set through
 * setDownloadApkProcessor before execute, since both callbacks dereference it.
 */
package com.talromex.cstoreedu.service;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * <pre>
 *  @desciption 下载apk文件的任务类
 * </pre>
 */
public class DownloadApkTask extends AsyncTask<String, Integer, Map<String, String>> {

    DownloadApkProcessor downloadApkProcessor;
    /**
     * Keys of the result map passed from doInBackground to onPostExecute. STATE holds "true" or
     * "false", and it is absent when the server answers with a status other than 200, which
     * onPostExecute treats as failure.
     */
    private final String STATE = "state";
    private final String URL = "url";
    private final String FILE_PATH = "file_path";

    public void setDownloadApkProcessor(DownloadApkProcessor downloadApkProcessor) {
        this.downloadApkProcessor = downloadApkProcessor;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        downloadApkProcessor.updateDownloadProgress(values[0], values[1]);
        super.onProgressUpdate(values);
    }

    @Override
    protected HashMap<String, String> doInBackground(String... params) {
        // params[0] is the URL and params[1] the target path. Both go into the map before any
        // network work, so onPostExecute has them even on failure.
        String url = params[0];
        String path = params[1];
        HashMap<String, String> map = new HashMap<>();
        map.put(URL, url);
        map.put(FILE_PATH, path);

        Integer downloadedSize = 0;
        Integer provalue = 0;
        HttpClient httpClient = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 60000);// 连接超时
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            HttpGet httpGet = new HttpGet(url.trim());
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {

                is = httpResponse.getEntity().getContent();
                // A negative length means the server declared none; no percentage can be computed
                // then, so the download counts as failed.
                long sizeoffile = httpResponse.getEntity().getContentLength();
                if (sizeoffile < 0) {
                    map.put(STATE, String.valueOf(false));
                    return map;
                }

                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024 * 4];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                    downloadedSize += count;

                    // Percent done, truncated. A 10000-byte body read as 4096, 4096 and 1808 bytes
                    // gives 40, then 81, then 100.
                    provalue = (int) ((double) downloadedSize * 100 / sizeoffile);
                    publishProgress(downloadedSize, (int) sizeoffile);
                }
                fos.flush();
                fos.close();
                is.close();

                // Success needs the written bytes to reach the declared length; a body that ends
                // early leaves the state false.
                if (provalue >= 100) {
                    map.put(STATE, String.valueOf(true));
                    return map;
                } else {
                    map.put(STATE, String.valueOf(false));
                    return map;
                }
            }

        } catch (Exception e) {
            map.put(STATE, String.valueOf(false));
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns, so the streams are closed and the
            // client's connection manager is shut down.
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (httpClient != null) httpClient.getConnectionManager().shutdown();
        }
        return map;
    }

    @Override
    protected void onPostExecute(Map<String, String> map) {
        super.onPostExecute(map);

        String url = map.get(URL);
        String filePath = map.get(FILE_PATH);
        String state = map.get(STATE);
        if (String.valueOf(true).equals(state)) {
            // For a URL ending in .mp4, each ".temp" in the path becomes ".mp4" and the file is
            // renamed to match, so a/b.temp becomes a/b.mp4. A path without ".temp" is passed on
            // unchanged.
            if (url.endsWith(".mp4")) {
                File file = new File(filePath);
                String newPath = filePath.replace(".temp", ".mp4");
                file.renameTo(new File(newPath));
                filePath = newPath;
            }
            downloadApkProcessor.onDownloadCompleted(filePath);
        } else {
            downloadApkProcessor.onDownloadFailed();
        }
    }
}
