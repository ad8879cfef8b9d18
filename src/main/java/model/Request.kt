/*
 * Declares a class with no members.
 */
package model

class Request
