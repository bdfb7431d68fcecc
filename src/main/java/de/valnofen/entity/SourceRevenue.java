/*
 * Inherits everything from Referential and declares no members of its own.
 */
package de.valnofen.entity;

public class SourceRevenue extends Referential{
}
