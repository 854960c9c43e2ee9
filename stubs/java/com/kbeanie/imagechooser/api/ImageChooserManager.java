/*
 * Small stand-in for the image chooser library (com.kbeanie.imagechooser), written from this
 * app's callers, not from the library's source.
 */
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera (type 294) or picks one from the gallery (type 291).
 * {@link #choose()} starts the camera / gallery activity for result with the type as request
 * code; {@link #submit(int, Intent)} takes that result on a worker thread, writes two scaled
 * JPEG thumbnails next to the image and reports a {@link ChosenImage} (or an error) to the
 * listener.
 */
public class ImageChooserManager {

    private static final int REQUEST_PICK_PICTURE = 291;
    private static final int REQUEST_CAPTURE_PICTURE = 294;

    private static final String FOLDER_NAME = "bichooser";
    private static final int THUMBNAIL_SIZE = 1024;
    private static final int THUMBNAIL_SMALL_SIZE = 256;
    private static final int JPEG_QUALITY = 90;

    private final Activity activity;
    private final int type;
    private final boolean shouldCreateThumbnails;

    private ImageChooserListener listener;
    /** file the camera writes to, set by choose() for a capture */
    private String filePathOriginal;

    public ImageChooserManager(Activity activity, int type, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.shouldCreateThumbnails = shouldCreateThumbnails;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the camera (with a new output file in the chooser folder) or the gallery picker.
     */
    public void choose() {
        if (listener == null) {
            throw new IllegalStateException("ImageChooserListener not set");
        }
        if (type == REQUEST_CAPTURE_PICTURE) {
            File file = new File(getFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
            filePathOriginal = file.getAbsolutePath();
            Uri output = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            try {
                activity.startActivityForResult(intent, type);
            } catch (RuntimeException e) {
                // The platform could not register the output file with the media store (it does
                // so for old target SDKs); hand the camera the file uri itself.
                intent.setClipData(ClipData.newRawUri("", output));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, type);
            }
        } else if (type == REQUEST_PICK_PICTURE) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, type);
        } else {
            throw new IllegalArgumentException("Cannot choose a file of type: " + type);
        }
    }

    /**
     * Handles the activity result of {@link #choose()}; a request code other than this
     * manager's type is ignored.
     */
    public void submit(int requestCode, final Intent data) {
        if (requestCode != type) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                process(data);
            }
        }).start();
    }

    private void process(Intent data) {
        String path;
        try {
            if (type == REQUEST_CAPTURE_PICTURE) {
                path = filePathOriginal;
                if ((path == null || !new File(path).isFile()) && data != null && data.getData() != null) {
                    path = fileFromUri(data.getData());
                }
            } else {
                if (data == null || data.getData() == null) {
                    onError("Image Uri was null!");
                    return;
                }
                path = fileFromUri(data.getData());
            }
        } catch (IOException e) {
            onError(e.getMessage());
            return;
        }
        if (path == null || !new File(path).isFile() || new File(path).length() == 0) {
            onError("Couldn't process a null file");
            return;
        }

        ChosenImage image = new ChosenImage();
        image.setFilePathOriginal(path);
        if (shouldCreateThumbnails) {
            try {
                image.setFileThumbnail(createThumbnail(path, THUMBNAIL_SIZE, "_thumbnail"));
                image.setFileThumbnailSmall(createThumbnail(path, THUMBNAIL_SMALL_SIZE, "_thumbnail_small"));
            } catch (IOException e) {
                onError(e.getMessage());
                return;
            }
        }
        if (listener != null) {
            listener.onImageChosen(image);
        }
    }

    private void onError(String reason) {
        if (listener != null) {
            listener.onError(reason);
        }
    }

    private File getFolder() {
        // the external storage root, or the app's files directory when none is mounted
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : activity.getFilesDir();
        File folder = new File(dir, FOLDER_NAME);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Local file of a picked uri: the file itself for file:, the media DATA column when
     * readable, else a copy of the content in the chooser folder.
     */
    private String fileFromUri(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (path != null && new File(path).canRead()) {
                        return path;
                    }
                }
            }
        } catch (RuntimeException e) {
            // not a media store uri: fall back to copying its content
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Couldn't open " + uri);
        }
        File file = new File(getFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes a JPEG copy of the image at path whose longest side is at most maxSize pixels into
     * the chooser folder, named after the original with suffix, and returns its path.
     */
    private String createThumbnail(String path, int maxSize, String suffix) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("Couldn't decode image " + path);
        }
        int sampleSize = 1;
        while (Math.max(width, height) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Couldn't decode image " + path);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSize) {
            float scale = (float) maxSize / longest;
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }

        File original = new File(path);
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File thumb = new File(getFolder(), base + suffix + ".jpg");
        OutputStream out = new FileOutputStream(thumb);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return thumb.getAbsolutePath();
    }
}
