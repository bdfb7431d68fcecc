/*
 * Adds no members; gives Referential a distinct type for Individu's langue list.
 */
package de.valnofen.entity;

public class Langue extends Referential {
}
