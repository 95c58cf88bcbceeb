/*
 * Enumerates three media kinds: video, photo and audio.
 */
package weltarel.photo.video.gallery.data;

public enum MediaType {VIDEO, PHOTO, AUDIO}
