[
{"home": "Real Madrid", "away": "Barcelona", "tip": "1", "descriptionTip": "Unbeaten at home."},
{"home": "Liverpool", "away": "Chelsea", "tip": "Over 2.5", "descriptionTip": "Goals on both sides."},
{"home": "Juventus", "away": "Milan", "tip": "X", "descriptionTip": "Two tight defences."}
]
