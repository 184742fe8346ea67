/*
 * Declares an empty public class with no fields or methods.
 */
package welnero;

public class HigherPackageClassUser
{
}
