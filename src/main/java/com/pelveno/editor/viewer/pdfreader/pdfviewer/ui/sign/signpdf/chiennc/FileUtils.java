/*
 * Static helpers for files, content Uris and preferences. copy streams bytes into a file, and the
 * directory getters return the app's cache, external private and internal files folders. The
 * column getters query a content provider for one column of its first row through getColumnIndex.
 * The returned CursorAndIndex carries an open cursor that they close after reading. getExtension
 * and the bitmap savers are what FASPDFjetDoc uses to choose an image path and to write temporary
 * JPEGs.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.chiennc;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{

    /**
     * Copies until read returns -1 or 0, 1024 bytes at a time, and closes only the output file;
     * the caller owns and must close the input stream.
     */
    public static void copy(InputStream is, File to) throws IOException
    {
        FileOutputStream fos = new FileOutputStream(to);
        byte[] buf = new byte[1024];
        int size;
        while ((size = is.read(buf)) > 0)
        {
            fos.write(buf, 0, size);
        }
        fos.close();
    }

    /**
     * Opens the Uri through the ContentResolver and closes that stream itself after the copy.
     */
    public static void copy(Context context, Uri uri, File to) throws IOException
    {
        ContentResolver cr = context.getContentResolver();
        InputStream is = cr.openInputStream(uri);
        copy(is, to);
        is.close();
    }

    /**
     * Get cache directory such as context.getCacheDir().
     *
     * @param context -
     * @return -
     */
    public static File getAppCacheDir(Context context)
    {
        return context.getCacheDir();
    }

    /**
     * Get the app's external private area directory.
     *
     * @param ctx -
     * @return -
     */
    public static File getAppExternalPrivateAreaDir(Context ctx)
    {
        return ctx.getExternalFilesDir(null);
    }

    /**
     * Get internal private area directory such as /data/data/&lt;package&gt;/files/
     *
     * @param ctx -
     * @return -
     */
    public static File getAppInternalPrivateAreaDir(Context ctx)
    {
        File dir;

        dir = ctx.getFilesDir();
        if (dir != null) return dir;

        // Fall back to the default internal files path
        File output = new File(String.format("/data/data/%s/files/", ctx.getPackageName()));
        return output;
    }

    public static Boolean getBooleanPref(String token, Context ctx, boolean default_value)
    {
        SharedPreferences pref_value = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref_value.getBoolean(token, default_value);
    }

    /**
     * Queries only column_name. On success the cursor stays open and sits on the first row, and
     * the caller must close it. No row, a null cursor, a missing column or any exception all give
     * a null cursor with index 0.
     */
    private static CursorAndIndex getColumnIndex(Context context, Uri uri,
                                                 String selection, String[] selectionArgs, String column_name)
    {
        Cursor cursor = null;
        try
        {
            String[] column_names =
                    {column_name};
            cursor = context.getContentResolver().query(uri, column_names, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst())
            {
                // getColumnIndexOrThrow throws for an unknown column, which sends control to the
                // catch below so the cursor is closed.
                return new CursorAndIndex(cursor, cursor.getColumnIndexOrThrow(column_name));
            } else
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                return new CursorAndIndex(null, 0);
            }
        } catch (Exception e)
        {
            if (cursor != null)
            {
                cursor.close();
            }
            return new CursorAndIndex(null, 0);
        }
    }

    public static String getExtension(Context context, Uri uri)
    {
        ContentResolver cr = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // MIME type first: image/png maps to png, so a Uri without a file name still gets an
        // extension.
        String ext = mime.getExtensionFromMimeType(cr.getType(uri));

        if (ext == null)
        {
            String last_segment = uri.getLastPathSegment();
            // With no dot, lastIndexOf gives -1 and the whole segment is returned, so photo.jpeg
            // gives jpeg but image gives image.
            ext = last_segment.substring(last_segment.lastIndexOf(".") + 1);
        }
        return ext;
    }

    public static int getIntColumn(Context context, Uri uri, String selection, String[] selectionArgs, String column_name)
    {
        CursorAndIndex cai = getColumnIndex(context, uri, selection, selectionArgs, column_name);
        // 0 is returned when nothing was found, so it cannot be told apart from a stored 0.
        int result = 0;
        if (cai.cursor != null && !cai.cursor.isClosed())
        {
            if (cai.index >= 0)
            {
                result = cai.cursor.getInt(cai.index);
            }
            // Release cursor when we are done with all requested columns.
            cai.cursor.close();
        }
        return result;
    }

    public static String getStringColumn(Context context, Uri uri, String selection, String[] selectionArgs, String column_name)
    {
        CursorAndIndex cai = getColumnIndex(context, uri, selection, selectionArgs, column_name);
        // null is returned when there is no row, no such column, or a stored null.
        String result = null;
        if (cai.cursor != null && !cai.cursor.isClosed())
        {
            if (cai.index >= 0)
            {
                result = cai.cursor.getString(cai.index);
            }
            // Release cursor when we are done with all requested columns.
            cai.cursor.close();
        }
        return result;
    }

    /**
     * Strips text from the last dot on: scan.v2.pdf gives scan.v2, and a name with no dot comes
     * back whole.
     */
    public static String getTitle(String filename)
    {
        int i = filename.lastIndexOf(".");
        return filename.substring(0, (i < 0) ? filename.length() : i);
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri)
    {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri)
    {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri)
    {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static void putBooleanPref(String token, Boolean value, Context ctx)
    {
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences
                (ctx).edit();
        ed.putBoolean(token, value);
        // commit writes synchronously and its success result is dropped.
        ed.commit();
    }

    /**
     * Quality is JPEG's 0 to 100 scale; the file at path is overwritten.
     */
    public static void saveAsJPG(Bitmap bmp, String path, int quality) throws IOException
    {
        FileOutputStream fos = new FileOutputStream(path);
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        fos.flush();
        fos.close();
    }

    public static void saveAsPNG(Bitmap bmp, String path) throws IOException
    {
        FileOutputStream fos = new FileOutputStream(path);
        // PNG is lossless, so the 100 quality value has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }

    /**
     * Result of getColumnIndex. A null cursor means no value, and a non-null cursor is open and
     * must be closed by whoever reads it.
     */
    public static class CursorAndIndex
    {
        public Cursor cursor;
        public int    index;

        public CursorAndIndex(Cursor cursor, int index)
        {
            this.cursor = cursor;
            this.index = index;
        }
    }
}
