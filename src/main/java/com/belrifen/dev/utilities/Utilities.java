/*
 * Static helpers for an Android app that read app metadata, hash strings, read and write text
 * files, copy assets, raw resources, byte arrays and downloads into files, zip files, upload a
 * file as a multipart POST, decode bitmaps with down-sampling, size list and grid views to their
 * content, and build dialogs. Most byte copies go through copyStreams, which reports progress as a
 * fraction and closes both streams it is given. Text reads go through readStream or
 * readBufferedReader. Failures are mostly caught, printed and turned into null, false or -1
 * instead of being thrown. The image cache chains md5, bitmapDecode and downloadFile: the URL's
 * hash names the cache file, and a download happens only when decoding the cached file yields
 * nothing.
 */
package com.belrifen.dev.utilities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrifen.dev.listeners.CopyAssetFolderTaskListener;
import com.belrifen.dev.listeners.ProgressListener;
import com.belrifen.dev.wrappers.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Every member is static and the class keeps no mutable state, so callers use it without creating
 * an instance; the dialog callback interface is nested inside it.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "unused", "SameReturnValue"})
public class Utilities
{

    // region Globals
    public static final int DECODE_MODE_RESOURCE = 101;
    // Together with DECODE_MODE_RESOURCE, these select which source argument the eight-argument
    // bitmapDecode reads; it ignores the other source arguments.
    public static final int DECODE_MODE_FILE = 102;
    public static final int DECODE_MODE_BLOB = 103;
    // endregion

    // region Public Methods

    // region Application
    public static int getApplicationVersionCode(Context context)
    {
        // Holds the versionCode from this app's own PackageInfo, or -1 when the package manager
        // cannot find the package.
        int returnValue;

        try
        {
            // Flags value 0 asks for the basic PackageInfo only, which is enough to read
            // versionCode.
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            returnValue = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            returnValue = -1;
        }

        return returnValue;
    }

    public static String getApplicationPackageName(Context context)
    {
        // Through writeTextFile(Context, ...), this value also becomes the default text file name.
        return context.getApplicationContext().getPackageName();
    }

    public static boolean getApplicationDebuggable(Context context)
    {
        // Masks the application flags with FLAG_DEBUGGABLE; any nonzero result means the app was
        // built with the debuggable flag set.
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }
    // endregion

    // region Storage
    public static String md5(String s)
    {
        // A null s throws NullPointerException at getBytes, and that exception is not caught here.
        try
        {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest covers those encoded
            // bytes.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            // Each byte is masked with 0xFF so negative values print as two hex digits, e.g. byte
            // -1 becomes 255 and prints as "ff"; the 16-byte digest gives 32 lowercase characters.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // An empty string is returned only when the MD5 algorithm is unavailable.
        return "";
    }

    @SuppressLint("NewApi")
    public static String getMediaRealPathFromURI(Context context, Uri contentUri)
    {
        String result = null;
        // Below Honeycomb no query runs and the method returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            String column = MediaStore.Images.Media.DATA;
            String[] projection = {column};
            // The projection asks for the single DATA column, with no selection or sort order.
            CursorLoader loader = new CursorLoader(context, contentUri, projection, null, null, null);
            // Calling loadInBackground directly runs the query on the calling thread, so this
            // blocks until the cursor is ready.
            Cursor cursor = loader.loadInBackground();
            // Only the DATA column of the first row is read. No cursor, no row or no DATA column
            // leaves the result null.
            if (cursor != null)
            {
                int column_index = cursor.getColumnIndex(column);
                if (cursor.moveToFirst() && column_index >= 0)
                    result = cursor.getString(column_index);
                cursor.close();
            }
        }
        return result;
    }

    // Uses reflection to find a public field with the given name on resourceClass and read its int
    // value. The result is -1 when no such field exists or it cannot be read.
    private static int getResourceIdFromString(Class resourceClass, String drawableResourceFilenameString)
    {
        int resourceId = -1;

        try
        {
            Field idField = resourceClass.getField(drawableResourceFilenameString);
            try
            {
                // getInt(null) reads the field without an instance, which requires a static field.
                resourceId = idField.getInt(null);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        return resourceId;
    }
    // endregion

    // region File
    // region File / Writing
    public static boolean writeTextFile(Context context, File targetLocation, String blob, boolean append)
    {
        // The file takes the package name plus ".txt", so an app whose package is a.b writes
        // a.b.txt inside targetLocation.
        String filename = getApplicationPackageName(context) + ".txt";
        return writeTextFile(targetLocation, filename, blob, append);
    }

    public static boolean writeTextFile(String targetLocationString, String filename, String blob, boolean append)
    {
        File targetLocation = new File(targetLocationString);

        return writeTextFile(targetLocation, filename, blob, append);
    }

    public static boolean writeTextFile(File targetLocation, String filename, String blob, boolean append)
    {
        // A null targetLocation fails at exists() with NullPointerException, which the catch turns
        // into false.
        try
        {
            // Create the target directory if it does not exist
            if (!targetLocation.exists())
            {
                // mkdirs() will also create any parent directories
                // needed to create the directory
                targetLocation.mkdirs();
            }

            // The result of mkdirs is not checked; if the directory is still missing, the write
            // below gets FileNotFoundException and returns false.
            File targetFile = new File(targetLocation, filename);
            return writeTextFile(targetFile, blob, append);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    // Writes blob with an OutputStreamWriter in the default charset. If append is true the text
    // goes after the existing content; otherwise the file is truncated first.
    public static boolean writeTextFile(File targetFile, String blob, boolean append)
    {
        boolean success = false;

        if (targetFile != null)
        {
            try
            {
                OutputStream outStream = new FileOutputStream(targetFile, append);
                OutputStreamWriter outWriter = new OutputStreamWriter(outStream);

                outWriter.write(blob);
                outWriter.flush();
                outWriter.close();

                // Success is set only after write, flush and close have all finished without an
                // exception.
                success = true;
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return success;
    }
    // endregion

    // region File / Reading
    public static String readTextFile(File targetLocation, String filename)
    {
        // Returns null when the folder is missing; otherwise the file-level overload decides, and
        // it also gives null for a missing file.
        String blob = null;

        // Check target location exists
        if (targetLocation.exists())
        {
            // Read the file inside the target location
            File targetFile = new File(targetLocation, filename);
            blob = readTextFile(targetFile);
        }

        return blob;
    }

    public static String readTextFile(File file)
    {
        String result = null;
        if (file.exists())
        {
            try
            {
                FileReader reader = new FileReader(file);
                // readBufferedReader closes this reader, and it ends every line, including the
                // last, with '\n'.
                result = readBufferedReader(reader);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }
    // endregion

    // region Stream
    public static String readAssetFile(Context context, String assetFilePath, ProgressListener progressListener)
    {
        // Reads the whole asset into a String through readStream, or returns null when the asset
        // cannot be opened or read.
        String result = null;

        try
        {
            AssetManager assetManager = context.getApplicationContext().getAssets();

            InputStream inputStream = assetManager.open(assetFilePath);
            result =  readStream(inputStream, progressListener);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    public static String readRawFile(Context context, int resourceId, ProgressListener progressListener)
    {
        String result = null;

        try
        {
            Resources resources = context.getApplicationContext().getResources();

            // An unknown resource id throws Resources.NotFoundException, which leads to a null
            // result.
            InputStream inputStream = resources.openRawResource(resourceId);
            result =  readStream(inputStream, progressListener);
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    // Copies the stream into memory one byte at a time and calls the listener once per byte. A
    // 400-byte stream gives 400 calls: 0.0025, 0.005, and so on up to 1.0 when available()
    // reported all 400 bytes at the start.
    public static String readStream(InputStream inputStream, ProgressListener progressListener)
    {
        try
        {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // available() is only the count readable without blocking; it is taken once, before
            // reading, as the progress total.
            float bytesTotal = inputStream.available();
            int bytesProgressed = 0;
            int data;
            while ((data = inputStream.read()) != -1)
            {
                outputStream.write(data);

                bytesProgressed++;
                if (progressListener != null)
                    progressListener.onProgress(bytesProgressed / bytesTotal);
            }

            // Close file stream
            inputStream.close();

            // toString decodes the collected bytes with the platform default charset.
            return outputStream.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Null means an IOException happened during the read.
        return null;
    }
    // endregion

    public static String readBufferedReader(Reader reader)
    {
        // -1 tells the two-argument overload to use BufferedReader's default buffer size.
        return readBufferedReader(reader, -1);
    }

    public static String readBufferedReader(Reader reader, int bufferSize)
    {
        BufferedReader bufferedReader = null;

        // Open buffered reader to read line by line
        if (bufferSize > 0)
            bufferedReader = new BufferedReader(reader, bufferSize);
        else
            bufferedReader = new BufferedReader(reader);
        StringBuilder sb = new StringBuilder();
        String line;

        try
        {
            // readLine strips "\n", "\r" or "\r\n" and the loop appends '\n', so "a\r\nb" comes
            // back as "a\nb\n", and empty input gives "".
            while ((line = bufferedReader.readLine()) != null)
                sb.append(line).append('\n');
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (bufferedReader != null)
            {
                try
                {
                    // Closing the BufferedReader also closes the wrapped reader, so the caller
                    // must not use it afterwards.
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // After an IOException the lines read so far are still returned, not null.
        return sb.toString();
    }
    // endregion

    // region File / Copy
    public static boolean copyAssetFile(Context context, String assetFilename, File sdCardDestinationFolder, String destinationFilename,
                                        ProgressListener progressListener, boolean overwrite)
    {
        // Unlike the String overload, this one does not create the destination folder, which must
        // already exist.
        File outFile = new File(sdCardDestinationFolder, destinationFilename);
        return copyAssetFile(context, assetFilename, outFile, progressListener, overwrite);
    }

    public static boolean copyAssetFile(Context context, String assetFilename, String sdCardDestinationFolder, String destinationFilename,
                                        ProgressListener progressListener, boolean overwrite)
    {
        // Create destination folder if required
        File folderFile = new File(sdCardDestinationFolder);
        // mkdirs also creates any missing parent folders of the destination.
        if (!folderFile.exists())
            folderFile.mkdirs();

        File outFile = new File(sdCardDestinationFolder, destinationFilename);
        return copyAssetFile(context, assetFilename, outFile, progressListener, overwrite);
    }

    public static boolean copyAssetFile(Context context, String assetFilename, File outFile, ProgressListener progressListener,
                                        boolean overwrite)
    {
        // With overwrite false and an existing file, nothing is copied and false comes back, so
        // false does not tell a skipped copy from a failed one.
        if (overwrite || (!outFile.exists()))
        {
            try
            {
                // Open asset file
                AssetManager am = context.getApplicationContext().getAssets();

                // Open file streams
                InputStream is = am.open(assetFilename);
                // Opening the FileOutputStream creates the file or truncates an existing one
                // before any bytes are copied.
                FileOutputStream os = new FileOutputStream(outFile);

                // copyStreams closes both streams, so neither is used after this call.
                return copyStreams(is, os, progressListener);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean copyAssetFolder(Context context, File assetFolder, File sdCardDestinationFolder,
                                          CopyAssetFolderTaskListener copyAssetFolderTaskListener, boolean overwrite)
    {
        // Rebuilds an asset folder tree under the destination folder, recursing into subfolders
        // and copying files in 16 KB chunks. Returns false for a missing or empty asset listing,
        // an empty destination path, or any exception. The listener hears about each copied file
        // and each file skipped for lack of overwrite.
        boolean result = true;

        InputStream is = null;
        FileOutputStream os = null;
        try
        {
            AssetManager assetManager = context.getApplicationContext().getAssets();
            // list() returns the entry names directly inside the folder, not full paths, so each
            // name is joined back onto assetFolder below.
            String[] files = assetManager.list(assetFolder.getPath());

            if (files != null)
            {
                // A path that names a single asset file lists no children, so it also ends in
                // false.
                if (files.length > 0)
                {
                    // An empty destination path is rejected before any folder is created.
                    if (!sdCardDestinationFolder.getPath().contentEquals(""))
                    {
                        // Check the destination folder exists
                        if (!sdCardDestinationFolder.exists())
                            //noinspection ResultOfMethodCallIgnored
                            sdCardDestinationFolder.mkdir();

                        // Loop through files
                        for (String file : files)
                        {
                            // Open asset file as a file
                            File curAssetFile = new File(assetFolder, file);

                            // Set file handles
                            File outfile = new File(sdCardDestinationFolder, file);

                            // If the object is a folder create the new folder too
                            if (assetManager.list(curAssetFile.getPath()).length > 0)
                            {
                                // mkdir creates just one level, which is enough because the parent
                                // level was created earlier in the recursion.
                                if (!outfile.exists())
                                    outfile.mkdir();
                                // The nested call copies the subtree with the same listener and
                                // overwrite flag; its return value does not feed into this level's
                                // result.
                                copyAssetFolder(context, curAssetFile, outfile, copyAssetFolderTaskListener, overwrite);
                            }
                            else
                            {
                                // Check any overwriting
                                boolean doCopy = true;
                                // Without overwrite an existing file is left as is, and the
                                // listener gets onAssetCopied with an empty path instead of a file
                                // path.
                                if ((!overwrite) && (outfile.exists()))
                                {
                                    doCopy = false;

                                    if (copyAssetFolderTaskListener != null)
                                        copyAssetFolderTaskListener.onAssetCopied("");
                                }

                                // Check write needs to occur
                                if (doCopy)
                                {
                                    // Open asset file
                                    is = assetManager.open(curAssetFile.getPath());

                                    // Skip the copy if the existing file already has the asset's size
                                    if (outfile.exists())
                                    {
                                        // The asset stream's available() is compared with the
                                        // existing file's length. Even with overwrite on, a
                                        // 2048-byte asset over a 2048-byte file is not copied, and
                                        // no listener call is made.
                                        int asset_file_size = is.available();
                                        int sdcard_file_size = (int) outfile.length();
                                        if (outfile.exists() && (asset_file_size == sdcard_file_size))
                                        {
                                            is.close();
                                            doCopy = false;
                                        }
                                    }

                                    if (doCopy)
                                    {
                                        try
                                        {
                                            // Destination file
                                            os = new FileOutputStream(outfile);
                                        }
                                        catch (Exception ex)
                                        {
                                            // Fall back to app-private storage
                                            os = context.openFileOutput(file, Context.MODE_PRIVATE);
                                        }

                                        // Only the count returned by each read is written, so a
                                        // last chunk shorter than 16384 bytes is copied exactly.
                                        byte[] buffer = new byte[16384];
                                        int read;
                                        while ((read = is.read(buffer)) != -1)
                                        {
                                            os.write(buffer, 0, read);
                                        }
                                        // is and os are reused for every file, so each pair is
                                        // closed here before the next iteration.
                                        os.close();
                                        is.close();

                                        // The listener receives the intended destination path.
                                        if (copyAssetFolderTaskListener != null)
                                            copyAssetFolderTaskListener.onAssetCopied(outfile.getPath());
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        result = false;
                    }
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                result = false;
            }
        }
        catch (Exception e)
        {
            // Any exception stops the loop; files copied before it stay on disk.
            result = false;
            e.printStackTrace();
        }
        finally
        {
            // This closes whatever the last iteration left in is and os, which covers an exception
            // thrown in the middle of a copy; a failed close also makes the result false.
            try
            {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
            }
            catch (Exception e)
            {
                result = false;
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean copyRawFile(Context context, int resourceId, File sdCardDestinationFolder, String destinationFilename,
                                      ProgressListener progressListener, boolean overwrite)
    {
        // The destination folder is not created here and must already exist.
        File outFile = new File(sdCardDestinationFolder, destinationFilename);
        return copyRawFile(context, resourceId, outFile, progressListener, overwrite);
    }

    public static boolean copyRawFile(Context context, int resourceId, String sdCardDestinationFolder, String destinationFilename,
                                      ProgressListener progressListener, boolean overwrite)
    {
        // Create destination folder if required
        File folderFile = new File(sdCardDestinationFolder);
        // mkdirs also creates any missing parent folders before the file is opened.
        if (!folderFile.exists())
            folderFile.mkdirs();

        // Copy raw file from resources folder to supplied path
        File outFile = new File(sdCardDestinationFolder, destinationFilename);
        return copyRawFile(context, resourceId, outFile, progressListener, overwrite);
    }

    public static boolean copyRawFile(Context context, int resourceId, File outFile,
                                      ProgressListener progressListener, boolean overwrite)
    {
        boolean result = false;

        // With overwrite false and an existing file, result stays false and no stream is opened.
        if (overwrite || (!outFile.exists()))
        {
            try
            {
                // Open resource
                Resources resources = context.getApplicationContext().getResources();

                // Open file streams
                InputStream is = resources.openRawResource(resourceId);
                FileOutputStream os = new FileOutputStream(outFile);

                // Read or write errors are reported by copyStreams through its return value; this
                // method catches only the errors from opening the streams.
                result = copyStreams(is, os, progressListener);
            }
            catch (Resources.NotFoundException e)
            {
                result = false;
                e.printStackTrace();
            }
            catch (FileNotFoundException e)
            {
                result = false;
                e.printStackTrace();
            }
        }

        return result;
    }

    // Copies in 1 KB chunks, calls the listener after each chunk with the running total over the
    // starting available() count, and closes both streams in every case. With 3000 bytes
    // available, the three reads of 1024, 1024 and 952 bytes report about 0.341, 0.683 and 1.0.
    private static boolean copyStreams(InputStream is, OutputStream os, ProgressListener progressListener)
    {
        boolean result = true;

        try
        {
            // Prepare byte array to buffer file data while reading input stream
            float bytesTotal = is.available();
            int bytesProgressed = 0;
            byte[] buffer = new byte[1024];
            int bytesRead;

            // Loop while there are bytes to be read
            while ((bytesRead = is.read(buffer)) != -1)
            {
                // Write buffer to file
                os.write(buffer, 0, bytesRead);

                bytesProgressed += bytesRead;
                // A network stream may report no bytes available, and then no fraction is known.
                if (progressListener != null && bytesTotal > 0)
                    progressListener.onProgress(bytesProgressed / bytesTotal);
            }
        }
        catch (IOException e)
        {
            // A read or write failure makes the result false, but the finally block still closes
            // both streams.
            result = false;
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            }
            catch (IOException e)
            {
                // A failure while closing also makes the result false, because a failed close of a
                // file stream can mean buffered data was not written.
                result = false;
                e.printStackTrace();
            }
        }

        return result;
    }
    // endregion

    // region File / Zip
    public static boolean zip(File[] files, File outputFile, ProgressListener progressListener)
    {
        // Works in two passes: the first opens each file to add its available() count to the
        // progress total, the second writes each file as a zip entry. Returns true only when every
        // file is written and every stream closes.
        final int BUFFER = 1024;

        boolean success = false;

        BufferedInputStream in = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;

        try
        {
            byte data[] = new byte[BUFFER];

            // Open destination file
            fos = new FileOutputStream(outputFile);
            zos = new ZipOutputStream(new BufferedOutputStream(fos));

            // Calculate total bytes for progress
            float bytesTotal = 0;
            // A null files array throws NullPointerException here, which the general catch turns
            // into false.
            for (File file : files)
            {
                fis = new FileInputStream(file);
                bytesTotal += fis.available();
                fis.close();
            }

            // Zip files one at a time...
            int bytesProgressed = 0;
            // Files are stored in array order, and progress is measured against the total from all
            // files. With a 1000-byte file and a 3000-byte file, finishing the first one reports
            // 0.25.
            for (File file : files)
            {
                fis = new FileInputStream(file);
                in = new BufferedInputStream(fis);

                // Add entry to zip file
                ZipEntry entry = new ZipEntry(file.getName());
                zos.putNextEntry(entry);

                // Loop while there are bytes to be read
                int readCount;
                while ((readCount = in.read(data)) != -1)
                {
                    zos.write(data, 0, readCount);

                    bytesProgressed += readCount;
                    if (progressListener != null)
                        progressListener.onProgress(bytesProgressed / bytesTotal);
                }
                in.close();
            }

            // success is set before the finally block, so a failure while closing still turns it
            // back to false.
            success = true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (fis != null)
                    fis.close();
                if (in != null)
                    in.close();
                // The zip stream must be finished before the underlying file stream is closed
                if (zos != null)
                    zos.close();
                if (fos != null)
                    fos.close();
            }
            catch (IOException e)
            {
                success = false;
                e.printStackTrace();
            }
        }

        return success;
    }
    // endregion

    // region File / Save
    public static boolean saveFile(byte[] buffer, File outFile, ProgressListener progressListener, boolean overwrite)
    {
        // Check buffer has been given
        if (buffer != null)
        {
            // Check if writing should occur
            if (overwrite || (!outFile.exists()))
            {
                try
                {
                    // Open file streams
                    InputStream is = new ByteArrayInputStream(buffer);
                    FileOutputStream os = new FileOutputStream(outFile);

                    return copyStreams(is, os, progressListener);
                }
                catch (Resources.NotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }
    // endregion

    // region File / Download
    public static boolean downloadFile(String urlString, File outFile, ProgressListener progressListener)
    {
        try
        {
            URL url = new URL(urlString);

            // Open input stream from url, to read the webpage data
            InputStream is = url.openStream();
            // The output file is opened only after the connection succeeds, and it is truncated if
            // it already exists.
            FileOutputStream os = new FileOutputStream(outFile);

            return copyStreams(is, os, progressListener);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return false;
    }
    // endregion

    // region File / Upload
    public static String uploadFile(Context context, String filePath, String url, ProgressListener progressListener)
    {
        // Null is returned without any network call when the path is missing or names a folder;
        // that case is logged through DebugLog.e.
        String response = null;

        // Open file
        File file = new File(filePath);

        // Check file exists
        if (file.exists() && file.isFile())
            response = uploadFile(context, file, url, progressListener);
        else
            DebugLog.e(context, "Source file does not exist.");

        return response;
    }

    // Sends the file as a hand-built multipart/form-data POST: an opening boundary line, a
    // Content-Disposition header naming the file by its absolute path, a blank line, the raw
    // bytes, a CRLF and a closing boundary. Returns the response body as text, or null on failure.
    public static String uploadFile(Context context, File file, String url, ProgressListener progressListener)
    {
        HttpURLConnection conn = null;
        DataOutputStream dos = null;
        InputStream is = null;

        String response = null;

        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // Each part opens with "--" + boundary, and the body closes with "--" + boundary + "--",
        // which is the framing the Content-Type header announces.
        String boundary = "*****";
        int bytesRead, bytesAvailable, bytesTotal;
        int bytesProgressed = 0;
        byte[] buffer;
        // Chunk size is capped at 1 MB: a 300 KB file is read through a 300 KB buffer, and a 5 MB
        // file through a 1 MB buffer.
        int maxBufferSize = 1024 * 1024;

        try
        {
            // Open a HTTP connection to url
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("ENCTYPE", "multipart/form-data");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            // The absolute path also goes out as a custom "file" request header, in addition to
            // the filename in the body.
            conn.setRequestProperty("file", file.getAbsolutePath());

            // Create a DataOutputStream that we can use to write text
            // and binary data to the post request
            dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(twoHyphens + boundary + lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                    + file.getAbsolutePath() + "\"" + lineEnd);
            dos.writeBytes(lineEnd);

            // Read the file to a byte array that is written to the DataOutputStream
            is = new FileInputStream(file.getAbsolutePath());
            bytesAvailable = is.available();
            bytesTotal = bytesAvailable;
            // Keep at least one byte of buffer so reading an empty file terminates
            buffer = new byte[Math.max(1, Math.min(bytesAvailable, maxBufferSize))];
            while ((bytesRead = is.read(buffer)) != -1)
            {
                dos.write(buffer, 0, bytesRead);

                bytesProgressed += bytesRead;
                if (progressListener != null)
                    progressListener.onProgress((float) bytesProgressed / bytesTotal);
            }

            // End normal post processing
            dos.writeBytes(lineEnd);
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // Extract the response code
            int serverResponseCode = conn.getResponseCode();
            String serverResponseMessage = conn.getResponseMessage();
            DebugLog.w(context, "HTTP response:" + serverResponseCode + ":" + serverResponseMessage);

            // Close the file input stream
            DebugLog.w(context, "File " + file.getAbsolutePath() + " is written.");
            is.close();
            dos.flush();
            dos.close();

            // Read back the web page response
            InputStream returnIn = conn.getInputStream();

            // The body is decoded with the default charset, and every line ends with '\n'.
            response = readBufferedReader(new InputStreamReader(returnIn));
            DebugLog.w(context, "File upload response:" + response + "***");
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing twice after a success does nothing, so the error paths are covered too
            try
            {
                if (is != null)
                    is.close();
                if (dos != null)
                    dos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // disconnect releases the connection on both the success and the error paths.
            if (conn != null)
                conn.disconnect();
        }

        return response;
    }
    // endregion

    // region UI
    public static void setImageScaleIndependentDensity(Context context, ImageView imageView, int minimumHeightDp, int minimumWidthDp)
    {
        // Convert actual dp numbers to scale independent density (sid) numbers automatically adjusted by density scale
        float sid = context.getApplicationContext().getResources().getDisplayMetrics().density;

        // setMaxHeight and setMaxWidth take effect only while adjustViewBounds is true, so it is
        // set first.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight((int) (minimumHeightDp * sid));
        imageView.setMaxWidth((int) (minimumWidthDp * sid));
        // Minimum and maximum get the same values, which pins the view to that size in both
        // directions.
        imageView.setMinimumHeight((int) (minimumHeightDp * sid));
        imageView.setMinimumWidth((int) (minimumWidthDp * sid));
    }

    public static int getImageResourceIdFromString(Class resourceClass, String drawableResourceFilenameString)
    {
        // Every ".png", ".jpg" and ".jpeg" substring is removed before the lookup, so "icon.png"
        // and "photo.jpeg" look up fields "icon" and "photo"; the result is -1 when no field
        // matches.
        return getResourceIdFromString(resourceClass, drawableResourceFilenameString.replace(".png", "").replace(".jpg", "").replace(".jpeg", ""));
    }
    // endregion

    // region Images
    public static Bitmap bitmapDecode(Resources resources, int resourceId, int preferredWidth, int preferredHeight)
    {
        // Get image size information
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode allocates no pixels and only fills outWidth and
        // outHeight for the sampling step.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        return bitmapDecode(resources, resourceId, null, null, options, preferredWidth, preferredHeight, DECODE_MODE_RESOURCE);
    }

    public static Bitmap bitmapDecode(File file, int preferredWidth, int preferredHeight)
    {
        // Decode default image
        try
        {
            // Get image size information
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass uses its own stream, because decoding consumes it; the core overload
            // opens the file again for the real decode.
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();

            // A missing file makes FileInputStream throw before this line, and the method returns
            // null; the cache lookup in getBitmapImageFromUrlToFile relies on that null.
            return bitmapDecode(null, -1, file, null, options, preferredWidth, preferredHeight, DECODE_MODE_FILE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap bitmapDecode(byte[] blob, int preferredWidth, int preferredHeight)
    {
        // Get image size information
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass reads the entire blob; the same array is decoded again below at the
        // chosen sample size.
        BitmapFactory.decodeByteArray(blob, 0, blob.length, options);

        return bitmapDecode(null, -1, null, blob, options, preferredWidth, preferredHeight, DECODE_MODE_BLOB);
    }

    public static Bitmap bitmapDecode(Resources resources, int resourceId, File file, byte[] blob,
                                      BitmapFactory.Options options, int preferredWidth, int preferredHeight, int decodeMode)
    {
        Bitmap returnValue = null;

        // Decode depending on mode selected
        // outWidth and outHeight come from the caller's inJustDecodeBounds pass. They are -1 when
        // that pass failed, and then the loop does not run. No other setting from these options
        // reaches the real decode.
        int width = options.outWidth;
        int height = options.outHeight;

        // Calculate sampling value
        int downSampling = 1;
        // The loop halves both sides until neither half would exceed the preferred size, doubling
        // the sample size for each halving, as BitmapFactory samples by powers of two. For a
        // 4000 x 3000 image and a preferred 1000 x 1000 it runs once (2000 > 1000), then stops
        // because 1000 and 750 no longer exceed 1000,
        // which gives a sample size of 2. A preferred width or height of zero or less skips the
        // loop, so the image decodes at full size.
        while (((width / 2 > preferredWidth) || (height / 2 > preferredHeight)) &&
                (preferredWidth > 0) && (preferredHeight > 0))
        {
            width /= 2;
            height /= 2;
            downSampling *= 2;
        }

        // Prepare down sampled image options
        BitmapFactory.Options downSamplingOptions = new BitmapFactory.Options();
        // inSampleSize is the only option set, so a value of 2 gives half width and half height,
        // which is a quarter of the pixels.
        downSamplingOptions.inSampleSize = downSampling;

        // Do decode
        switch (decodeMode)
        {
            case DECODE_MODE_RESOURCE:
                returnValue = BitmapFactory.decodeResource(resources, resourceId, downSamplingOptions);
                break;

            // The file is opened again here; a decode that fails gives null, and an IOException is
            // printed and also leaves null.
            case DECODE_MODE_FILE:
                try
                {
                    FileInputStream fileStream = new FileInputStream(file);
                    returnValue = BitmapFactory.decodeStream(fileStream, null, downSamplingOptions);
                    fileStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                break;

            case DECODE_MODE_BLOB:
                returnValue = BitmapFactory.decodeByteArray(blob, 0, blob.length, downSamplingOptions);
                break;
        }

        // A decodeMode other than the three constants matches no case, so null is returned.
        return returnValue;
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap)
    {
        byte[] result = null;

        if (bitmap != null)
        {
            // Flatten the bitmap to a byte array
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 is ignored and the image comes back
            // without loss; a null bitmap gives a null array.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            result = baos.toByteArray();
        }

        return result;
    }

    // Convert byte array to bitmap
    public static Bitmap getBitmapImageFromByteArray(byte[] byteArray)
    {
        // A null array throws NullPointerException at length; data that cannot be decoded gives
        // null.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    public static Bitmap getBitmapImageFromResource(Context context, int resourceId)
    {
        return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), resourceId);
    }

    public static Bitmap getBitmapImageFromAsset(Context context, String assetFilename)
    {
        Bitmap result = null;

        try
        {
            // Open asset and decode it
            InputStream inputStream = context.getApplicationContext().getAssets().open(assetFilename);
            // decodeStream returns null for data it cannot decode, and that null is passed back to
            // the caller.
            result = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    // Downloads the whole image into memory through copyStreams, then decodes it at full size.
    // Returns null if the download or the decode fails.
    public static Bitmap getBitmapImageFromUrl(String url, ProgressListener progressListener)
    {
        try
        {
            URL imageUrl = new URL(url);
            InputStream inputStream = new BufferedInputStream(imageUrl.openStream());
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // copyStreams closes this buffered wrapper, which flushes its last bytes into
            // outputStream before toByteArray reads them.
            BufferedOutputStream outputStream2 = new BufferedOutputStream(outputStream);

            if (copyStreams(inputStream, outputStream2, progressListener))
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes the image at full resolution.
                options.inSampleSize = 1;

                byte[] data = outputStream.toByteArray();

                return BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /*
        Downloads and caches an image
        Will download it if it does not exist
        Will decode it with passed in desired height and width
     */
    public static Bitmap getBitmapImageFromUrlToFile(String imageUrl, File cacheFolder,
                                                     int imageWidth, int imageHeight, ProgressListener progressListener)
    {
        // The MD5 of the URL becomes the cache file name, so the same URL always maps to the same
        // 32-character file in cacheFolder.
        String hash = md5(imageUrl);
        File file;

        try
        {
            file = new File(cacheFolder, hash);

            // Attempt to find existing downloaded file
            Bitmap image = bitmapDecode(file, imageWidth, imageHeight);
            if (image != null)
                return image;

            // Download file and try to decode it
            boolean success = downloadFile(imageUrl, file, progressListener);

            if (success)
                return bitmapDecode(file, imageWidth, imageHeight);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        return null;
    }
    // endregion

    // region Resize
    public static ListView setListViewMaximumHeight(ListView listView)
    {
        // Sets the list's height to the sum of its items' measured heights plus the dividers
        // between them. Four 50 px items with 2 px dividers give 200 + 3 × 2 = 206 px.
        if (listView != null)
        {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null)
            {
                int totalHeight = 0;

                // Get sum of each of the children's height to set the listview height
                for (int i = 0; i < listAdapter.getCount(); i++)
                {
                    // Get current list item
                    View listItem = listAdapter.getView(i, null, listView);

                    // Check item
                    if (listItem != null)
                    {
                        // Check list item need the layout parameter setting
                        if (listItem instanceof ViewGroup)
                            listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                        // Measure this list item
                        listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
                                View.MeasureSpec.UNSPECIFIED);

                        // Increment height
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }

                // Set listview maximum height according to children
                ViewGroup.LayoutParams parameters = listView.getLayoutParams();
                // One divider fewer than items, because dividers go only between neighbouring
                // rows.
                parameters.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                listView.setLayoutParams(parameters);
                // requestLayout makes the new height apply on the next layout pass.
                listView.requestLayout();
            }
        }

        return listView;
    }

    public static GridView setGridViewMaximumHeight(GridView gridView)
    {
        // Delegates with no extra pixels added to the measured row heights.
        return setGridViewMaximumHeight(gridView, 0);
    }

    @SuppressLint("NewApi")
    public static GridView setGridViewMaximumHeight(GridView gridView, int additionalHeightPx)
    {
        GridView gridViewFinal = null;

        // Check OS requirements
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            gridViewFinal = gridView;
            if (gridViewFinal != null)
            {
                ListAdapter listAdapter = gridViewFinal.getAdapter();
                if (listAdapter != null)
                {
                    int totalHeight = 0;
                    // The loop steps by the column count and measures only the first item of each
                    // row, so each row is taken to be as tall as its first cell. With 7 items and
                    // 3 columns it measures items 0, 3 and 6, which is three rows. Before the grid
                    // is measured it reports AUTO_FIT (-1) columns, and each item is taken as a row.
                    int colCount = Math.max(1, gridViewFinal.getNumColumns());

                    // Get sum of each row's height to set the gridview height
                    for (int i = 0; i < listAdapter.getCount(); i += colCount)
                    {
                        // Get current row item
                        View listItem = listAdapter.getView(i, null, gridViewFinal);

                        // Check item
                        if (listItem != null)
                        {
                            // Check list item need the layout parameter setting
                            if (listItem instanceof ViewGroup)
                                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                            // Measure this list item
                            listItem.measure(View.MeasureSpec.makeMeasureSpec(gridViewFinal.getWidth(), View.MeasureSpec.AT_MOST),
                                    View.MeasureSpec.UNSPECIFIED);

                            // Increment height
                            totalHeight += listItem.getMeasuredHeight();
                        }
                    }

                    // Set gridview maximum height according to children
                    ViewGroup.LayoutParams parameters = gridViewFinal.getLayoutParams();
                    // Row spacing and padding are not measured, so additionalHeightPx is the
                    // caller's way to add them; rows of 80, 80 and 60 px plus 16 give 236 px.
                    parameters.height = totalHeight + additionalHeightPx;
                    gridViewFinal.setLayoutParams(parameters);
                    gridViewFinal.requestLayout();
                }
            }
        }

        return gridViewFinal;
    }
    // endregion

    // region Alert boxes
    public interface AlertDialogListener
    {
        /**
         * Each callback carries the dialogId given to showAlertbox, so one listener can tell
         * several dialogs apart. Positive comes from yes buttons, negative from no buttons, and
         * neutral from single confirm or Ok buttons.
         */
        public void onAlertboxPositiveButtonClick(int dialogId);

        public void onAlertboxNegativeButtonClick(int dialogId);

        public void onAlertboxNeutralButtonClick(int dialogId);
    }

    public static Dialog showAlertbox(Context context, int layoutId, int textViewId, Typeface messageTypeface, int buttonId,
                                      String message, int dialogId, final AlertDialogListener alertDialogListener, int confirmButtonImage)
    {
        // The dialog is built but not shown; the caller must call show(). A layoutId of 0 or less
        // returns null, and a text or button id of 0 or less skips that part.
        Dialog dialog = null;

        if (layoutId > 0)
        {
            // Open dialog
            dialog = new Dialog(context);
            // A window feature must be requested before setContentView, so this call comes first.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside touches do not close the dialog, so the confirm button is
            // its only way out.
            dialog.setCancelable(false);

            // Inflate view for the dialog
            View view = View.inflate(context, layoutId, null);

            // Set dialog message
            if (textViewId > 0)
            {
                // The id must name a TextView in the inflated layout, or the cast fails.
                TextView messageTextView = (TextView) view.findViewById(textViewId);
                messageTextView.setText(message);
                if (messageTypeface != null)
                    messageTextView.setTypeface(messageTypeface);
            }

            // Set the view as the content
            dialog.setContentView(view);

            // Set listener for the confirm button
            if (buttonId > 0)
            {
                ImageButton confirmButton = (ImageButton) view.findViewById(buttonId);
                if (confirmButtonImage > 0)
                    confirmButton.setImageResource(confirmButtonImage);
                // The anonymous listener needs a final reference to dismiss this dialog.
                final Dialog dialogFinal = dialog;
                confirmButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Call the listeners
                        if (alertDialogListener != null)
                            alertDialogListener.onAlertboxNeutralButtonClick(dialogId);

                        // Close dialog
                        if (dialogFinal.isShowing())
                            dialogFinal.dismiss();
                    }
                });
            }
        }

        return dialog;
    }

    public static Dialog showAlertbox(Context context, int layoutId, int textViewId, Typeface messageTypeface,
                                      int yesButtonId, int noButtonId, String message, int dialogId,
                                      final AlertDialogListener alertDialogListener, int yesButtonImage, int noButtonImage)
    {
        // Same construction as the one-button version, but with separate yes and no buttons that
        // call the positive and negative callbacks. Either button is skipped when its id is 0 or
        // less.
        Dialog dialog = null;

        if (layoutId > 0)
        {
            // Open dialog
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            // Inflate view for the dialog
            View view = View.inflate(context, layoutId, null);

            // Set dialog message
            if (textViewId > 0)
            {
                TextView messageTextView = (TextView) view.findViewById(textViewId);
                messageTextView.setText(message);
                if (messageTypeface != null)
                    messageTextView.setTypeface(messageTypeface);
            }

            // Set the view as the content
            dialog.setContentView(view);

            // Set listener for the yes button
            if (yesButtonId > 0)
            {
                // The id must name an ImageButton in the layout, because the cast depends on it.
                ImageButton yesButton = (ImageButton) view.findViewById(yesButtonId);
                if (yesButtonImage > 0)
                    yesButton.setImageResource(yesButtonImage);
                final Dialog dialogFinal = dialog;
                yesButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Call the listeners
                        if (alertDialogListener != null)
                            alertDialogListener.onAlertboxPositiveButtonClick(dialogId);

                        // Close dialog
                        if (dialogFinal.isShowing())
                            dialogFinal.dismiss();
                    }
                });
            }

            // Set listener for the no button
            if (noButtonId > 0)
            {
                ImageButton noButton = (ImageButton) view.findViewById(noButtonId);
                if (noButtonImage > 0)
                    noButton.setImageResource(noButtonImage);
                // Each button block keeps its own final copy of the dialog for its click listener.
                final Dialog dialogFinal = dialog;
                noButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Call the listeners
                        if (alertDialogListener != null)
                            alertDialogListener.onAlertboxNegativeButtonClick(dialogId);

                        // Close dialog
                        if (dialogFinal.isShowing())
                            dialogFinal.dismiss();
                    }
                });
            }
        }

        return dialog;
    }

    public static Dialog showAlertbox(Context context, String title, String message, View alertboxView, int dialogId,
                                      final AlertDialogListener alertDialogListener)
    {
        // Builds a standard AlertDialog with one Ok button that calls the neutral callback, and
        // returns it unshown. The builder's buttons close the dialog after the click, so no
        // dismiss call is needed.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setTitle(title).setCancelable(false);

        alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (alertDialogListener != null)
                    alertDialogListener.onAlertboxNeutralButtonClick(dialogId);
            }
        });

        // When a custom view is given, the message text is not used.
        if (alertboxView != null)
            alertDialog.setView(alertboxView);
        else
            alertDialog.setMessage(message);

        return alertDialog.create();
    }

    public static Dialog showAlertbox(Context context, String title, String message, int dialogId,
                                      final AlertDialogListener alertDialogListenerYes, final AlertDialogListener alertDialogListenerNo)
    {
        // Yes and No may report to different listeners, and either may be null, which makes that
        // button close the dialog with no callback.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false);

        // Set listener for the yes button
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (alertDialogListenerYes != null)
                    alertDialogListenerYes.onAlertboxPositiveButtonClick(dialogId);
            }
        });

        // Set listener for the no button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (alertDialogListenerNo != null)
                    alertDialogListenerNo.onAlertboxNegativeButtonClick(dialogId);
            }
        });

        return alertDialog.create();
    }
    // endregion

    // endregion
}
