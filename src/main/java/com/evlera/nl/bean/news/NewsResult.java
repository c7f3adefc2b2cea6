/*
 * Declares an empty generic class with type parameters K and V and no members.
 */
package com.evlera.nl.bean.news;

public class NewsResult <K, V>{
}
