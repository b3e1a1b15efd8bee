package contracts;

/**
 * The listener a PhotosCleanView row holds (app.clean.FragmentWrapper); the row's click handler
 * casts it to that class.
 */
public interface ClickListener {
}
