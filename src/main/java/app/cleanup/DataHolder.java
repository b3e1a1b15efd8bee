package app.cleanup;

import java.util.List;

/**
 * Base of the repository's list processors (MediaProcessor, MediaSizeProcessor, ItemLocker,
 * MetadataLoader, ItemStateController). MediaProcessor and MediaSizeProcessor override process;
 * the others keep the list as it is.
 */
public abstract class DataHolder {
    public List process(List list) {
        return list;
    }
}
