/*
 * A mutable 2D float vector for distance and angle math. Nearly every operation changes this
 * instance in place and returns it for chaining, so use copy() to keep the original. Angles are in
 * degrees and measured from the +x axis.
 */
package com.bralelio;

/**
 * Vector2D for 2D vector with distance and angle utilities
 * 
 */
public class Vector2 {

	public float x;
	public float y;

	public Vector2() {

	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 vector) {
		set(vector);
	}

	public Vector2 copy() {
		return new Vector2(this);
	}

	public Vector2 scale(float scale) {
		x *= scale;
		y *= scale;
		return this;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 vec) {
		x = vec.x;
		y = vec.y;
		return this;
	}

	/**
	 * t is not clamped: t=0 keeps this vector, t=1 becomes next, and x=0, next.x=10, t=0.25 gives
	 * 2.5.
	 */
	public Vector2 lerp(Vector2 next, float t) {
		x = (1 - t) * x + t * next.x;
		y = (1 - t) * y + t * next.y;
		return this;
	}

	/**
	 * Checks each axis separately, which makes a square and not a circle; a difference exactly
	 * equal to tolerance still passes.
	 */
	public boolean withinTolerance(float x, float y, float tolerance) {
		if (Math.abs(x - this.x) > tolerance)
			return false;
		if (Math.abs(y - this.y) > tolerance)
			return false;
		return true;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Float division by zero gives Infinity or NaN components and does not throw.
	 */
	public Vector2 divide(float div) {
		return scale(1 / div);
	}

	public Vector2 translate(float x, float y) {
		this.x += x;
		this.y += y;
		return this;
	}

	public Vector2 subtract(Vector2 vector2) {
		x -= vector2.x;
		y -= vector2.y;
		return this;
	}

	public float lengthSquared() {
		return x * x + y * y;
	}

	/**
	 * Compares squared lengths to avoid a square root; the vector is only shortened, never
	 * lengthened.
	 */
	public Vector2 truncate(float max) {
		if (lengthSquared() > max * max) {
			normalize();
			scale(max);
		}
		return this;
	}

	public Vector2 scaleComponents(float x, float y) {
		this.x *= x;
		this.y *= y;
		return this;
	}

	public Vector2 add(Vector2 vector2) {
		x += vector2.x;
		y += vector2.y;
		return this;
	}

	public float dot(Vector2 vector2) {
		return x * vector2.x + y * vector2.y;
	}

	/**
	 * A zero vector is left unchanged, since dividing by a zero magnitude would give NaN.
	 */
	public Vector2 normalize() {
		float magnitude = length();
		if (magnitude != 0) {
			x /= magnitude;
			y /= magnitude;
		}
		return this;
	}

	/**
	 * Keeps the current length and sets an absolute direction by laying the vector on +x and then
	 * rotating it.
	 */
	public Vector2 setAngle(float angle) {
		set(length(), 0);
		rotate(angle);
		return this;
	}

	public Vector2 divideComponents(float x, float y) {
		return scaleComponents(1 / x, 1 / y);
	}

	/**
	 * atan2 gives (-180, 180], and this is moved into [0, 360); for example, (0, -1) gives -90,
	 * which becomes 270.
	 */
	public float angle() {
		float angle = (float) Math.atan2(y, x) * (180 / (float) Math.PI);
		return (angle < 0 ? angle + 360 : angle);
	}

	public float distance(float x, float y) {
		float dx = x - this.x;
		float dy = y - this.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Standard rotation matrix after converting degrees to radians; positive angles turn from +x
	 * toward +y.
	 */
	public Vector2 rotate(float angle) {
		angle *= (float) (Math.PI / 180.f);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);

		float px = x * cos - y * sin;
		float py = x * sin + y * cos;

		x = px;
		y = py;
		return this;
	}

	public Vector2 multiplyComponents(Vector2 vec2d) {
		x *= vec2d.x;
		y *= vec2d.y;
		return this;
	}

	public float distanceSquared(float x, float y) {
		float dx = x - this.x;
		float dy = y - this.y;
		return dx * dx + dy * dy;
	}

	public Vector2 divideBy(Vector2 vector) {
		return scaleComponents(1 / vector.x, 1 / vector.y);
	}

	public float distanceTo(Vector2 vector) {
		float dx = vector.x - x;
		float dy = vector.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * A zero vector is returned unchanged; otherwise the length is pulled into [min, max]. The
	 * result is always this instance.
	 */
	public Vector2 clampMagnitude(float min, float max) {
		Vector2 vector = this;
		float len = lengthSquared();
		if (len != 0) {
			if (len > max * max) {
				vector = normalize().scale(max);
			} else if (len < min * min) {
				vector = normalize().scale(min);
			}
		}
		return vector;
	}

	public float distanceSquaredTo(Vector2 vector) {
		float dx = vector.x - x;
		float dy = vector.y - y;
		return dx * dx + dy * dy;
	}

	public Vector2 subtractComponents(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	/**
	 * Z part of the 3D cross product; it is positive when (x, y) lies counterclockwise of this
	 * vector.
	 */
	public float cross(float x, float y) {
		return this.x * y - this.y * x;
	}

	public float crossProduct(Vector2 vec2d) {
		return x * vec2d.y - y * vec2d.x;
	}

	public String toString() {
		return "[" + x + ":" + y + "]";
	}
}
