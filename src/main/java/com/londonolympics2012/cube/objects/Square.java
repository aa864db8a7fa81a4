package com.londonolympics2012.cube.objects;

/**
 * A flat textured square. MyRenderer declares fields of this type but draws none yet.
 */
public class Square {
}
