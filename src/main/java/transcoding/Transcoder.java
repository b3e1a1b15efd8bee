package transcoding;

import indent.Resource;

import load.TranscodeOptions;

/**
 * Converts one resource into another; TranscoderRegistry.getTranscoder hands these out.
 */
public interface Transcoder {
  /**
   * Returns the transcoded {@link Resource} under the specified {@code options}.
   *
   * @param resource The resource to transcode.
   * @param options The options to configure this transcoding.
   * @return The result of transcoding the specified {@code resource}.
   */
  Resource transcode(Resource resource, TranscodeOptions options);
}
