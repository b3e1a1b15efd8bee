/*
 * Chooses one shared hg.a_2 when the class loads: ig.a_2 when cg.a_2.a is null or at least 34,
 * otherwise RandomImpl; for example 33 picks RandomImpl.
 */
package app.compat;

public abstract class RandomHolder {
  public static final hg.c_2 helper = new hg.c_2(0);
  public static final hg.a_2 impl;

  static {
    Integer sdkVersion = cg.a_2.a;
    boolean usePlatformRandom = sdkVersion == null || sdkVersion.intValue() >= 34;
    impl = usePlatformRandom ? new ig.a_2() : new RandomImpl();
  }
}
