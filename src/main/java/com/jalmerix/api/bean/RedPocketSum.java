/*
 * Count and total value of a set of red pockets.
 */
package com.jalmerix.api.bean;

public class RedPocketSum {

    public Integer count;
    public Double valueSum;
}
