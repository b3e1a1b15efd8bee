package app.path;

/**
 * Names the base folder that StorageDirsSetup creates the private and recycle bin folders in: an
 * absolute path, or a folder name under the external storage root.
 */
public interface PathProvider {
    String getStoragePath();
}
