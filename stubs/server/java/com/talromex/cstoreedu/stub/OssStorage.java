package com.talromex.cstoreedu.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stands in for Aliyun OSS storage: the object calls that the OSS Android SDK 2.9.5 makes for
 * putObject, resumableUpload and doesObjectExist (PUT object; multipart initiate, upload part,
 * list parts, complete and abort; HEAD and GET of an object; DELETE), answering with the XML and
 * headers that the SDK parses. Signatures are not checked. Objects are kept in a temp folder for
 * as long as the server runs.
 */
final class OssStorage {

    /** OSS refuses to complete an upload whose parts, except the last, are smaller than this. */
    private static final long MIN_PART_SIZE = 100 * 1024;

    private static final String NS = "http://doc.oss-cn-hangzhou.aliyuncs.com";

    /** A stored object: its bytes are in file. */
    private static final class StoredObject {
        File file;
        long size;
        String etag;
        String contentType;
        long lastModified;
    }

    private static final class Part {
        int number;
        File file;
        long size;
        String etag;
        byte[] md5;
        long lastModified;
    }

    private static final class Upload {
        String id;
        String bucket;
        String key;
        String contentType;
        File dir;
        final TreeMap<Integer, Part> parts = new TreeMap<Integer, Part>();
    }

    private final File root;
    private final Map<String, StoredObject> objects = new HashMap<String, StoredObject>();
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private long counter;

    OssStorage(File root) {
        this.root = root;
    }

    /**
     * Handles one request on the object key of a bucket; key is already decoded and may be empty
     * for a request on the bucket itself.
     */
    void handle(HttpExchange ex, String bucket, String key, Map<String, String> query) throws IOException {
        String method = ex.getRequestMethod();
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT).substring(0, 24);
        setExactHeader(ex, "x-oss-request-id", requestId);
        setExactHeader(ex, "Server", "AliyunOSS");
        if (bucket.isEmpty() || key.isEmpty()) {
            error(ex, 501, "NotImplemented", "Only object operations are supported here.", requestId, null);
            return;
        }
        String uploadId = query.get("uploadId");
        if ("POST".equals(method) && query.containsKey("uploads")) {
            initiate(ex, bucket, key);
        } else if ("PUT".equals(method) && uploadId != null) {
            uploadPart(ex, bucket, key, uploadId, query.get("partNumber"), requestId);
        } else if ("GET".equals(method) && uploadId != null) {
            listParts(ex, bucket, key, uploadId, requestId);
        } else if ("POST".equals(method) && uploadId != null) {
            complete(ex, bucket, key, uploadId, requestId);
        } else if ("DELETE".equals(method) && uploadId != null) {
            abort(ex, bucket, key, uploadId, requestId);
        } else if ("PUT".equals(method)) {
            putObject(ex, bucket, key);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            getObject(ex, bucket, key, "HEAD".equals(method), requestId);
        } else if ("DELETE".equals(method)) {
            deleteObject(ex, bucket, key);
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId, null);
        }
    }

    /** Deletes every stored object and part. */
    synchronized void clear() {
        deleteTree(root);
        objects.clear();
        uploads.clear();
    }

    // ---- single object ---------------------------------------------------------------------

    private void putObject(HttpExchange ex, String bucket, String key) throws IOException {
        File tmp = newFile("put");
        byte[] md5 = copyToFile(ex.getRequestBody(), tmp);
        StoredObject o = new StoredObject();
        o.file = tmp;
        o.size = tmp.length();
        o.etag = hex(md5);
        o.contentType = contentType(ex, key);
        o.lastModified = System.currentTimeMillis();
        synchronized (this) {
            StoredObject old = objects.put(bucket + "/" + key, o);
            if (old != null) {
                old.file.delete();
            }
        }
        log("PUT " + bucket + "/" + key + " (" + o.size + " bytes)");
        setExactHeader(ex, "ETag", "\"" + o.etag + "\"");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private void getObject(HttpExchange ex, String bucket, String key, boolean head, String requestId) throws IOException {
        StoredObject o;
        synchronized (this) {
            o = objects.get(bucket + "/" + key);
        }
        if (o == null) {
            if (head) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            } else {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId, key);
            }
            return;
        }
        setExactHeader(ex, "Content-Type", o.contentType);
        setExactHeader(ex, "ETag", "\"" + o.etag + "\"");
        setExactHeader(ex, "Last-Modified", rfc822(o.lastModified));
        if (head) {
            setExactHeader(ex, "Content-Length", String.valueOf(o.size));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        StubServer.sendFile(ex, o.file, o.size);
    }

    private void deleteObject(HttpExchange ex, String bucket, String key) throws IOException {
        synchronized (this) {
            StoredObject old = objects.remove(bucket + "/" + key);
            if (old != null) {
                old.file.delete();
            }
        }
        log("DELETE " + bucket + "/" + key);
        ex.sendResponseHeaders(204, -1);
        ex.close();
    }

    // ---- multipart upload ------------------------------------------------------------------

    private void initiate(HttpExchange ex, String bucket, String key) throws IOException {
        drain(ex.getRequestBody());
        Upload u = new Upload();
        u.id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        u.bucket = bucket;
        u.key = key;
        u.contentType = contentType(ex, key);
        u.dir = new File(root, "uploads/" + u.id);
        u.dir.mkdirs();
        synchronized (this) {
            uploads.put(u.id, u);
        }
        log("initiate multipart upload " + bucket + "/" + key + " uploadId=" + u.id);
        xml(ex, 200, "<InitiateMultipartUploadResult xmlns=\"" + NS + "\">\n"
                + "  <Bucket>" + esc(bucket) + "</Bucket>\n"
                + "  <Key>" + esc(key) + "</Key>\n"
                + "  <UploadId>" + u.id + "</UploadId>\n"
                + "</InitiateMultipartUploadResult>\n");
    }

    private void uploadPart(HttpExchange ex, String bucket, String key, String uploadId, String partNumber,
                            String requestId) throws IOException {
        Upload u = upload(uploadId, bucket, key);
        if (u == null) {
            drain(ex.getRequestBody());
            error(ex, 404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, "
                    + "or the upload may have been aborted or completed.", requestId, uploadId);
            return;
        }
        int number;
        try {
            number = Integer.parseInt(partNumber);
        } catch (NumberFormatException e) {
            number = -1;
        }
        if (number < 1 || number > 10000) {
            drain(ex.getRequestBody());
            error(ex, 400, "InvalidArgument", "Part number must be an integer between 1 and 10000, inclusive.",
                    requestId, null);
            return;
        }
        Part p = new Part();
        p.number = number;
        p.file = new File(u.dir, "part-" + number + "-" + nextCounter());
        p.md5 = copyToFile(ex.getRequestBody(), p.file);
        p.size = p.file.length();
        p.etag = hex(p.md5);
        p.lastModified = System.currentTimeMillis();
        synchronized (this) {
            Part old = u.parts.put(number, p);
            if (old != null) {
                old.file.delete();
            }
        }
        log("upload part " + number + " of " + bucket + "/" + key + " (" + p.size + " bytes)");
        setExactHeader(ex, "ETag", "\"" + p.etag + "\"");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private void listParts(HttpExchange ex, String bucket, String key, String uploadId, String requestId)
            throws IOException {
        Upload u = upload(uploadId, bucket, key);
        if (u == null) {
            error(ex, 404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, "
                    + "or the upload may have been aborted or completed.", requestId, uploadId);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<ListPartsResult xmlns=\"").append(NS).append("\">\n");
        sb.append("  <Bucket>").append(esc(bucket)).append("</Bucket>\n");
        sb.append("  <Key>").append(esc(key)).append("</Key>\n");
        sb.append("  <UploadId>").append(uploadId).append("</UploadId>\n");
        List<Part> parts;
        synchronized (this) {
            parts = new ArrayList<Part>(u.parts.values());
        }
        int next = parts.isEmpty() ? 0 : parts.get(parts.size() - 1).number;
        sb.append("  <PartNumberMarker>0</PartNumberMarker>\n");
        sb.append("  <NextPartNumberMarker>").append(next).append("</NextPartNumberMarker>\n");
        sb.append("  <MaxParts>1000</MaxParts>\n");
        sb.append("  <IsTruncated>false</IsTruncated>\n");
        for (Part p : parts) {
            sb.append("  <Part>\n");
            sb.append("    <PartNumber>").append(p.number).append("</PartNumber>\n");
            sb.append("    <LastModified>").append(iso8601(p.lastModified)).append("</LastModified>\n");
            sb.append("    <ETag>\"").append(p.etag).append("\"</ETag>\n");
            sb.append("    <Size>").append(p.size).append("</Size>\n");
            sb.append("  </Part>\n");
        }
        sb.append("</ListPartsResult>\n");
        log("list parts of " + bucket + "/" + key + ": " + parts.size());
        xml(ex, 200, sb.toString());
    }

    private void complete(HttpExchange ex, String bucket, String key, String uploadId, String requestId)
            throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Upload u = upload(uploadId, bucket, key);
        if (u == null) {
            error(ex, 404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, "
                    + "or the upload may have been aborted or completed.", requestId, uploadId);
            return;
        }
        List<Part> chosen = new ArrayList<Part>();
        synchronized (this) {
            String all = ex.getRequestHeaders().getFirst("x-oss-complete-all");
            if (body.length == 0 && "yes".equalsIgnoreCase(all)) {
                chosen.addAll(u.parts.values());
            } else {
                List<Integer> numbers = new ArrayList<Integer>();
                List<String> etags = new ArrayList<String>();
                try {
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(body));
                    NodeList list = doc.getElementsByTagName("Part");
                    for (int i = 0; i < list.getLength(); i++) {
                        Element e = (Element) list.item(i);
                        numbers.add(Integer.parseInt(text(e, "PartNumber").trim()));
                        etags.add(unquote(text(e, "ETag")));
                    }
                } catch (Exception e) {
                    error(ex, 400, "MalformedXML", "The XML you provided was not well-formed or did not validate "
                            + "against our published schema.", requestId, null);
                    return;
                }
                if (numbers.isEmpty()) {
                    error(ex, 400, "MalformedXML", "The XML you provided was not well-formed or did not validate "
                            + "against our published schema.", requestId, null);
                    return;
                }
                int previous = 0;
                for (int i = 0; i < numbers.size(); i++) {
                    int n = numbers.get(i);
                    if (n <= previous) {
                        error(ex, 400, "InvalidPartOrder", "The list of parts was not in ascending order. Parts "
                                + "list must be specified in order by part number.", requestId, null);
                        return;
                    }
                    previous = n;
                    Part p = u.parts.get(n);
                    if (p == null || !p.etag.equalsIgnoreCase(etags.get(i))) {
                        error(ex, 400, "InvalidPart", "One or more of the specified parts could not be found or "
                                + "the specified entity tag might not have matched the part's entity tag.",
                                requestId, null);
                        return;
                    }
                    chosen.add(p);
                }
            }
            for (int i = 0; i < chosen.size() - 1; i++) {
                if (chosen.get(i).size < MIN_PART_SIZE) {
                    error(ex, 400, "EntityTooSmall", "Your proposed upload is smaller than the minimum allowed "
                            + "size.", requestId, null);
                    return;
                }
            }
            uploads.remove(uploadId);
        }
        // Joins the parts into the object; the ETag is, as OSS makes it, the MD5 of the parts'
        // MD5s followed by the number of parts.
        File target = newFile("multipart");
        MessageDigest digestOfDigests = md5();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buf = new byte[64 * 1024];
            for (Part p : chosen) {
                digestOfDigests.update(p.md5);
                InputStream in = new FileInputStream(p.file);
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
        deleteTree(u.dir);
        StoredObject o = new StoredObject();
        o.file = target;
        o.size = target.length();
        o.etag = hex(digestOfDigests.digest()) + "-" + chosen.size();
        o.contentType = u.contentType;
        o.lastModified = System.currentTimeMillis();
        synchronized (this) {
            StoredObject old = objects.put(bucket + "/" + key, o);
            if (old != null) {
                old.file.delete();
            }
        }
        log("complete multipart upload " + bucket + "/" + key + " (" + chosen.size() + " parts, " + o.size + " bytes)");
        String host = ex.getRequestHeaders().getFirst("Host");
        xml(ex, 200, "<CompleteMultipartUploadResult xmlns=\"" + NS + "\">\n"
                + "  <Location>http://" + esc(host == null ? "127.0.0.1" : host) + "/" + esc(bucket) + "/" + esc(key)
                + "</Location>\n"
                + "  <Bucket>" + esc(bucket) + "</Bucket>\n"
                + "  <Key>" + esc(key) + "</Key>\n"
                + "  <ETag>\"" + o.etag + "\"</ETag>\n"
                + "</CompleteMultipartUploadResult>\n");
    }

    private void abort(HttpExchange ex, String bucket, String key, String uploadId, String requestId)
            throws IOException {
        Upload u;
        synchronized (this) {
            u = upload(uploadId, bucket, key);
            if (u != null) {
                uploads.remove(uploadId);
            }
        }
        if (u == null) {
            error(ex, 404, "NoSuchUpload", "The specified upload does not exist. The upload ID may be invalid, "
                    + "or the upload may have been aborted or completed.", requestId, uploadId);
            return;
        }
        deleteTree(u.dir);
        log("abort multipart upload " + bucket + "/" + key);
        ex.sendResponseHeaders(204, -1);
        ex.close();
    }

    private synchronized Upload upload(String uploadId, String bucket, String key) {
        Upload u = uploads.get(uploadId);
        if (u == null || !u.bucket.equals(bucket) || !u.key.equals(key)) {
            return null;
        }
        return u;
    }

    // ---- helpers ---------------------------------------------------------------------------

    private void error(HttpExchange ex, int status, String code, String message, String requestId, String extra)
            throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("<Error>\n");
        sb.append("  <Code>").append(code).append("</Code>\n");
        sb.append("  <Message>").append(esc(message)).append("</Message>\n");
        sb.append("  <RequestId>").append(requestId).append("</RequestId>\n");
        sb.append("  <HostId>127.0.0.1</HostId>\n");
        if (extra != null) {
            String tag = "NoSuchUpload".equals(code) ? "UploadId" : "Key";
            sb.append("  <").append(tag).append(">").append(esc(extra)).append("</").append(tag).append(">\n");
        }
        sb.append("</Error>\n");
        log(code + " (" + status + ")");
        xml(ex, status, sb.toString());
    }

    /**
     * Sets a response header under exactly this name. The JDK server writes every name as "Etag"
     * (first letter upper, the rest lower), while the OSS SDK finds a header only as it spells it
     * ("ETag", "Content-Type") or in lower case, so it lost the part ETags and took a completed
     * upload for a failed one; the name therefore goes into the header map as is (the build opens
     * com.sun.net.httpserver to the stub for this).
     */
    @SuppressWarnings("unchecked")
    private static void setExactHeader(HttpExchange ex, String name, String value) {
        Headers headers = ex.getResponseHeaders();
        try {
            Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(headers)).put(name, new ArrayList<String>(Collections.singletonList(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            headers.set(name, value);
        }
    }

    private static void xml(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8);
        setExactHeader(ex, "Content-Type", "application/xml");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String contentType(HttpExchange ex, String key) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.isEmpty()) {
            type = StubServer.guessType(key);
        }
        return type;
    }

    private synchronized long nextCounter() {
        return ++counter;
    }

    private File newFile(String prefix) {
        File dir = new File(root, "objects");
        dir.mkdirs();
        return new File(dir, prefix + "-" + nextCounter() + "-" + UUID.randomUUID());
    }

    /** Writes the stream to the file and returns the MD5 of what was written. */
    private static byte[] copyToFile(InputStream in, File file) throws IOException {
        MessageDigest md = md5();
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                md.update(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return md.digest();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void drain(InputStream in) throws IOException {
        readAll(in);
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static String text(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent();
    }

    private static String unquote(String s) {
        s = s.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String rfc822(long time) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time));
    }

    private static String iso8601(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    private static void log(String s) {
        StubServer.log("[oss] " + s);
    }
}
