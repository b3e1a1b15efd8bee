/*
 * Contract for items that remove themselves through a ContentResolver, reporting success.
 */
package app.media.clean;

import android.content.ContentResolver;

public interface Deletable
{
    boolean delete(ContentResolver resolver);
}
