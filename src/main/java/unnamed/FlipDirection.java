/*
 * Axis and sign for FlipAnimation: RIGHT and LEFT turn about Y, UP and DOWN turn about X.
 */
package unnamed;

public enum FlipDirection
{
	RIGHT,
	LEFT,
	UP,
	DOWN
}
