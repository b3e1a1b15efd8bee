/*
 * Screen MainActivity opens when media permission is missing; all behavior comes from
 * ActivityHost.
 */
package gallery.photos.quickpic.album;

import app.host.ActivityHost;

public final class PermissionActivity extends ActivityHost {}
