/*
 * Builds a PDF file with the PDFjet library, one full-width image page per call. open creates the
 * output stream and the PDF writer on it, and both are kept in fields that every later call
 * shares, so open must succeed before any addPage and close must come last. Both public addPage
 * overloads end in the private stream-based addPage. A Uri image that is not PNG or JPEG is
 * decoded to a Bitmap and re-encoded as a temporary JPEG first. Failures are reported as false
 * rather than thrown.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SizeF;

import com.pdfjet.Image;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FASPDFjetDoc implements FASIPDFLibDoc
{
    /**
     * Owned by this object from open until close, which closes it after the PDF.
     */
    private FileOutputStream mFos = null;
    private PDF              mPDF = null;

    @Override
    public boolean open(String path)
    {
        try
        {
            // The file at path is created or truncated here, before any page exists.
            mFos = new FileOutputStream(path);
            mPDF = new PDF(mFos);
        } catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Bitmaps go through a JPEG file at quality 90, so the private overload is called with type 0;
     * the temp file is deleted once the page has been drawn.
     */
    @Override
    public boolean addPage(SizeF pageSize, Bitmap bitmap)
    {
        try
        {
            // Write the bitmap to a temporary JPEG file and add it as a page
            File tempJpgFile = File.createTempFile("Img", "jpg");
            FileUtils.saveAsJPG(bitmap, tempJpgFile.getAbsolutePath(), 90);
            FileInputStream fis = new FileInputStream(tempJpgFile);
            boolean res = addPage(pageSize, fis, 0);
            fis.close();
            tempJpgFile.delete();
            if (!res)
            {
                return false;
            }
        } catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Draws the image stream onto a new page of exactly pageSize, anchored at the origin.
     */
    private boolean addPage(SizeF pageSize, InputStream is, int type)
    {
        try
        {
            Image img = new Image(mPDF, is, type);
            Page page = new Page(mPDF, new float[]{pageSize.getWidth(), pageSize.getHeight()});
            // Scales the image width to the page width and the height by the same ratio, so the
            // height is not fitted to the page: a 1190-wide image on a 595-wide page gives ratio
            // 0.5.
            float ratio = pageSize.getWidth() / img.getWidth();
            img.scaleBy(ratio);
            img.setPosition(0.0f, 0.0f);
            img.drawOn(page);
        } catch (Exception e)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean addPage(SizeF pageSize, Uri imageUri, Context context)
    {
        // The extension comes from the Uri's MIME type when it is known, otherwise from the Uri's
        // last path segment.
        String ext = FileUtils.getExtension(context, imageUri);
        int type = -1;

        // Determine the picture type: 1 = PNG, 0 = JPEG, -1 = other
        if ("png".equalsIgnoreCase(ext))
        {
            type = 1;
        } else if ("jpg".equalsIgnoreCase(ext) || "jpeg".equalsIgnoreCase(ext))
        {
            type = 0;
        }

        try
        {
            ContentResolver cr = context.getContentResolver();
            InputStream is = cr.openInputStream(imageUri);
            boolean res;
            switch (type)
            {
                case 1:
                case 0:
                {
                    res = addPage(pageSize, is, type);
                    is.close();
                    break;
                }
                default:
                {
                    // Any other format, such as WebP or BMP, goes through Android decoding; null
                    // means the stream could not be decoded.
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    is.close();
                    if (bmp == null)
                    {
                        return false;
                    }
                    // The decoded bitmap is handed to the JPEG overload and recycled once the page
                    // is drawn.
                    res = addPage(pageSize, bmp);
                    bmp.recycle();
                    break;
                }
            }
            return res;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Closes the PDF before its stream so the PDF can still write its final data. If open never
     * succeeded, the null field throws inside the try and the error is ignored.
     */
    @Override
    public void close()
    {
        try
        {
            mPDF.close();
            mFos.close();
        } catch (Exception ignored)
        {
        }
    }
}
