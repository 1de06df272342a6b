package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/** Sizes and views for saved signature images, given the height they are shown at. */
public class SignatureUtils {

    /** The width that keeps the signature image's aspect ratio at the given height. */
    public static float getSignatureWidth(int height, File file, Context ctx) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return height;
        return (float) height * options.outWidth / options.outHeight;
    }

    public static ImageView createImageView(int height, Bitmap bitmap, Context ctx) {
        if (bitmap == null) return null;
        ImageView imageView = new ImageView(ctx);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(bitmap);
        int width = Math.round((float) height * bitmap.getWidth() / bitmap.getHeight());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }

    /** A view showing the saved signature; null when the file is no image. */
    public static SignatureView createFreeHandView(int height, File file, Context ctx) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return null;
        SignatureView signatureView = new SignatureView(ctx);
        signatureView.setSignatureBitmap(bitmap);
        int width = Math.round((float) height * bitmap.getWidth() / bitmap.getHeight());
        signatureView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return signatureView;
    }
}
