/*
 * Hands out Random instances by taking an object from one f_2 pool built with 18 and casting it on
 * each call.
 */
package app.compat;

import e5.f_2;

import java.util.Random;

public final class RandomImpl extends hg.a_2 {
  public final f_2 pool = new f_2(18);

  @Override
  public final Random a() {
    Object objectAt = this.pool.get();
    qf.c_2.h(objectAt, "get(...)");
    return (Random) objectAt;
  }
}
