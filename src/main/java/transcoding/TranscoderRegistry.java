/*
 * Keeps a list of registrations and answers lookups for transcoders, reachable target classes and
 * encoders. Every method is synchronized on the registry, and entries starts empty for any kind.
 * Lookups scan the list in insertion order.
 */
package transcoding;

import load.Encoder;

import java.util.ArrayList;

import app.registry.ConverterBinding;

import transitions.ActivityTransitions;

public final class TranscoderRegistry {

  public final ArrayList entries;

  public TranscoderRegistry(int kind) {
    // Every kind of registry starts with an empty list.
    if (kind != 1) {
      entries = new ArrayList<>();
      return;
    }
    entries = new ArrayList<>();
  }

  /**
   * Find a suitable transcoder.
   *
   * @param source source class to transcode
   * @param target destination class
   * @return found transcoder
   * @throws IllegalArgumentException if not found
   */
  public final synchronized Transcoder getTranscoder(Class source, Class target) {
    // If the source already fits the target, for example String to Object, the identity transcoder
    // is returned without looking at the entries.
    if (target.isAssignableFrom(source)) {
      return ActivityTransitions.IDENTITY;
    }
    // The first matching entry wins, so registration order decides between overlapping entries. If
    // nothing matches, an exception is thrown rather than null returned.
    for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
      if (entry.source.isAssignableFrom(source) && target.isAssignableFrom(entry.target)) {
        return entry.transcoder;
      }
    }
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + source + " to " + target);
  }

  public final synchronized ArrayList getTranscodeClasses(Class source, Class target) {
    ArrayList classes = new ArrayList();
    // When no transcoding is needed, the result is just the target class itself.
    if (target.isAssignableFrom(source)) {
      classes.add(target);
      return classes;
    }
    for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
      if (entry.source.isAssignableFrom(source) && target.isAssignableFrom(entry.target)) {
        // Each target class appears only once, even if several entries reach it.
        if (!classes.contains(entry.target)) {
          classes.add(entry.target);
        }
      }
    }
    return classes;
  }

  /** Find a suitable encoder. */
  public final synchronized Encoder getEncoder(Class source) {
    for (int i = 0, size = entries.size(); i < size; i++) {
      ConverterBinding binding = (ConverterBinding) entries.get(i);
      if (binding.type.isAssignableFrom(source)) {
        return binding.converter;
      }
    }
    // Unlike getTranscoder, a missing match gives null rather than an exception.
    return null;
  }
}
