package app.di;

/**
 * Each call to get() constructs a new instance; nothing is stored here.
 */
public final class BuilderProvider implements sf.a_2 {
  @Override
  public final Object get() {
    return new df.h_2();
  }
}
