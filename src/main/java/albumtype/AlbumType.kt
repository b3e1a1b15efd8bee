package albumtype

/** The home screen's two pages, in pager order: the photo timeline and the albums. */
enum class AlbumType {
    PHOTO_TIMELINE,
    ALBUM,
}
