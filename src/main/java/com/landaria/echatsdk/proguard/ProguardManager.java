/*
 * Keeps one lazily created instance whose constructor builds four helper objects and calls a
 * setter or getter on each, printing what testProguard.getName returns to standard output. Only
 * the TestProguard object is exposed.
 */
package com.landaria.echatsdk.proguard;

import com.landaria.echatsdk.proguard.test1.TestProguard;
import com.landaria.echatsdk.proguard.test2.Test3Proguard;

@SuppressWarnings("unused")
public class ProguardManager {
    private static ProguardManager instance;
    private final TestProguard testProguard = new TestProguard();
    private final Test2Proguard test2Proguard;
    private final StringHolder holder;
    private final Test3Proguard test3Proguard;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ProguardManager getInstance() {
        if (instance == null) {
            instance = new ProguardManager();
        }
        return instance;
    }

    private ProguardManager() {
        testProguard.setName("Test3Proguard");
        TestProguard.setStaticString("static");
        System.out.printf(testProguard.getName());

        test2Proguard = new Test2Proguard("");

        holder = new StringHolder();
        holder.setText("");

        test3Proguard = new Test3Proguard();
        test3Proguard.getName();
    }

    public TestProguard getTestProguard() {
        return testProguard;
    }

}
