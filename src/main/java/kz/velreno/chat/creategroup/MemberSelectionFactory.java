/*
 * Dagger factory for dependency-free MemberSelection; instance returns one shared factory from a
 * lazily loaded holder, while get and newInstance each build a new object.
 */
package kz.velreno.chat.creategroup;

import dagger.internal.Factory;

public final class MemberSelectionFactory implements Factory<MemberSelection> {
  @Override
  public MemberSelection get() {
    return newInstance();
  }

  public static MemberSelectionFactory instance() {
    return Holder.INSTANCE;
  }

  public static MemberSelection newInstance() {
    return new MemberSelection();
  }

  private static final class Holder {
    private static final MemberSelectionFactory INSTANCE = new MemberSelectionFactory();
  }
}
