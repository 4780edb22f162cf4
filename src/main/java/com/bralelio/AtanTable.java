/*
 * Precomputes atan2 over a square grid of sample points spanning [0, 1) on both axes, stored row
 * by row so entry yi * TABLE_SIDE + xi holds atan2(y, x).
 */
package com.bralelio;

class AtanTable
{
	  static final float[] ATAN_TABLE = new float[16384];
	
	  private AtanTable()
	  {
	  }
	
	  static
	  {
	    float toAdd = 1.0F / MathUtils.TABLE_SIDE;
		for (int yi = 0; yi < MathUtils.TABLE_SIDE; yi++) {
	      float y = yi * toAdd;
	      
	      for (int xi = 0; xi < MathUtils.TABLE_SIDE; xi++) {
	        float x = xi * toAdd;
	  
	        ATAN_TABLE[yi * MathUtils.TABLE_SIDE + xi] = (float)Math.atan2(y, x);
	      }
	    }
	  }
}
