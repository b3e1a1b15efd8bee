package com.fenvaro.photos.gallery.simple.widget.video.frame

import android.net.Uri

/** One frame of the thumbnail strip: the video and the frame's time in microseconds. */
data class Thumbnail(val uri: Uri, val timeUs: Long)
