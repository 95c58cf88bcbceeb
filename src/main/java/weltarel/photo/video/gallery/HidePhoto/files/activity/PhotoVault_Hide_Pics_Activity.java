/*
 * Vault screen for photos: fixes the media type to PHOTO for the shared base activity.
 */
package weltarel.photo.video.gallery.HidePhoto.files.activity;

import weltarel.photo.video.gallery.data.MediaType;

public class PhotoVault_Hide_Pics_Activity extends PhotoVault_Hide_Files_Activity {
    public PhotoVault_Hide_Pics_Activity() {
        super(MediaType.PHOTO);
    }
}
