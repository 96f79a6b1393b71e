package com.caldelia.dancefitness;

public final class Manifest {
  /**
   * Holds the permission name string scoped to this app's package.
   */
  public static final class permission {
    /**
     * Permission required to receive GCM messages.
     */
    public static final String C2D_MESSAGE="com.caldelia.dancefitness.permission.C2D_MESSAGE";
  }
}
