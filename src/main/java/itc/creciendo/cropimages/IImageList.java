/*
 * Declares a parcelable image list opened with a ContentResolver, read by index or Uri, and
 * supporting removal, index lookup, bucket ids and a thumbnail check that may throw IOException.
 */
package itc.creciendo.cropimages;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;

/**
 * Parcelable lets implementations travel inside an Intent or Bundle.
 */
public interface IImageList extends Parcelable {

    public abstract void open(ContentResolver cr);

    public abstract void close();

    public abstract int getCount();

    public abstract boolean isEmpty();

    public abstract IImage getImageForUri(Uri uri);

    public abstract IImage getImageAt(int i);

    public abstract boolean removeImage(IImage image);

    public abstract boolean removeImageAt(int i);

    public abstract int getImageIndex(IImage image);

    public HashMap<String, String> getBucketIds();

    public void deactivate();

    public abstract void checkThumbnail(int n) throws IOException;
}
