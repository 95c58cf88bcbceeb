/*
 * Plain holder for one album's bucket id, name, date, sample file path and count; callers fill it
 * through the setters and it computes nothing itself.
 */
package weltarel.photo.video.gallery.data;

/**
 * One video album: its bucket, newest item and item count.
 */
public class GalleryPhotoAlbum {

    private long bucketId;
    private String bucketName;
    /**
     * The date is kept as text, in whatever form the caller sets.
     */
    private String dateTaken;
    private String data;
    private int totalCount;

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
