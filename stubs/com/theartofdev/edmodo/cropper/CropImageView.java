// Stand-in for the image cropper's view: only its Guidelines choice is used.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    public enum Guidelines {
        ON
    }
}
