// Stand-in for the Unity Ads SDK class that the host app would carry; Traceback names it only by class literal.
package com.unity3d.services;

public class UnityServices {
}
