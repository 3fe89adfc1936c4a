// Stand-in for EasyImage's MediaSource (pl.aprilapps.easyphotopicker, not served): where a picked image came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    CAMERA_IMAGE,
    GALLERY
}
