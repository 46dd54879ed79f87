/*
 * Holds the TitledRowBinding that ZipCodeAdapter fills for a zip-code result row.
 */
package app.ship.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitledRowBinding

class ZipCodeViewHolder(val binding: TitledRowBinding) : RecyclerView.ViewHolder(binding.root)
