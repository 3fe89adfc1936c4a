// Stand-in for EasyImage's DefaultCallback (pl.aprilapps.easyphotopicker, not served): the outcome of a
// pick; errors and cancellations are ignored unless overridden.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    public void onCanceled(MediaSource source) {
    }
}
