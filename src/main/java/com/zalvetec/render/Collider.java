/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvetec.render;

public class Collider {
}
