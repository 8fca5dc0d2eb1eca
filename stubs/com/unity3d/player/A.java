/*
 * Stand-in for the Unity engine's soft-input ids: c is the id of the input field in B.
 */
package com.unity3d.player;

public final class A {
    static int c = 0x3F123F5E;
}
