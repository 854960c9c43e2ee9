package com.talromex.cstoreedu.module.pdfview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.module.BaseActivity;
import com.talromex.cstoreedu.module.IntentStart;

import java.io.File;
import java.io.IOException;

/**
 * Shows the local PDF file named by the "url" extra, one rendered page per list row, using the
 * framework PdfRenderer.
 */
public class PDFViewActivity extends BaseActivity {

    private ListView pdf_list_view;
    private String path;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        if (getIntent() != null) {
            path = getIntent().getStringExtra(IntentStart.URL);
        }
    }

    @Override
    protected void initalizeViews() {
        pdf_list_view = (ListView) findViewById(R.id.pdf_list_view);
        if (openRenderer(path)) {
            pdf_list_view.setAdapter(new PageAdapter());
        } else {
            Toast.makeText(this, R.string.file_open_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected void onDestroy() {
        closeRenderer();
        super.onDestroy();
    }

    /**
     * Opens the file read-only. Returns false for a missing path or file, or one that is not a
     * readable PDF.
     */
    private boolean openRenderer(String filePath) {
        if (filePath == null) {
            return false;
        }
        // Accepts a "file://" uri as well as a plain path.
        if (filePath.startsWith("file://")) {
            filePath = filePath.substring("file://".length());
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            closeRenderer();
            return false;
        } catch (LinkageError e) {
            // The renderer's native part can be missing where the framework is emulated, as on a
            // host JVM; the file is then reported as unreadable instead of crashing the screen.
            e.printStackTrace();
            closeRenderer();
            return false;
        }
    }

    private void closeRenderer() {
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            fileDescriptor = null;
        }
    }

    /**
     * Renders one page at the screen width, keeping the page's aspect ratio, on a white
     * background. PdfRenderer allows one open page at a time, so the page is closed right away.
     */
    private Bitmap renderPage(int index) {
        PdfRenderer.Page page = pdfRenderer.openPage(index);
        try {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = page.getWidth() > 0 ? width * page.getHeight() / page.getWidth() : width;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } finally {
            page.close();
        }
    }

    /**
     * One ImageView per page; a recycled row gets the new page and its old bitmap is freed.
     */
    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pdfRenderer == null ? 0 : pdfRenderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            Bitmap oldBitmap = null;
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    oldBitmap = ((BitmapDrawable) drawable).getBitmap();
                }
            } else {
                imageView = new ImageView(PDFViewActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (pdfRenderer != null) {
                imageView.setImageBitmap(renderPage(position));
            }
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
            return imageView;
        }
    }
}
