/*
 * Referential subtype that adds no fields or methods of its own.
 */
package de.valnofen.entity;

public class EnergieCuisine extends Referential {
}
